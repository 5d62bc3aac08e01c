package com.ralletro.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.ralletro.AppTest;
import com.ralletro.core.Constants;
import com.ralletro.core.model.sp.SPManager;

import org.junit.Test;

/**
 * Drives the floating button inside the OverflowContainer with raw touch events. A drag must clamp
 * the button within the screen, keeping a 15 dp margin and a 25 dp status-bar offset on y, and
 * must start nothing. A tap opens the saved download URL, or a fixed site when no Info is saved.
 */
public class FloatingButtonTest extends AppTest {

    /** The finger at raw screen position (raw, raw), and at (local, local) on the button. */
    private static void touch(ImageView button, int action, float raw, float local) {
        // obtain sets both the raw and the local coordinates to raw. offsetLocation then moves
        // only the local ones, so getRawX is raw and getX is local.
        MotionEvent event = MotionEvent.obtain(0, 0, action, raw, raw, 0);
        event.offsetLocation(local - raw, local - raw);
        button.dispatchTouchEvent(event);
        event.recycle();
        // Running the main looper applies any layout changes the touch posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragStaysOnScreenAndIsNoClickWhileAClickOpensTheDownloadUrlOrTheSite() throws Exception {
        ViewGroup content = startHost().findViewById(android.R.id.content);
        OverflowContainer container = (OverflowContainer) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        ImageView button = (ImageView) container.getChildAt(0);
        AbsoluteLayout.LayoutParams place = (AbsoluteLayout.LayoutParams) button.getLayoutParams();
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        int padding = Math.round(15 * screen.density);
        int statusBar = Math.round(25 * screen.density);

        // The finger is pressed 10 px inside the button's corner.
        touch(button, MotionEvent.ACTION_DOWN, 100, 10);
        // the button follows the finger, so the finger stays where it pressed on the button
        touch(button, MotionEvent.ACTION_MOVE, -1000, 10);
        assertEquals(padding, place.x);
        assertEquals(padding + statusBar, place.y);
        // At 10000 - 10 = 9990 the button is far past the screen, so it clamps to the right and
        // bottom edges minus its size and the padding.
        touch(button, MotionEvent.ACTION_MOVE, 10000, 10);
        assertEquals(screen.widthPixels - place.width - padding, place.x);
        assertEquals(screen.heightPixels + statusBar - place.height - padding, place.y);
        touch(button, MotionEvent.ACTION_UP, 10000, 10);
        // The release after a drag counts as no click, so no activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Pressing and releasing without a move counts as a click, and with no saved Info it opens
        // the fixed site.
        touch(button, MotionEvent.ACTION_DOWN, 100, 10);
        touch(button, MotionEvent.ACTION_UP, 100, 10);
        assertEquals("https://app-site.example", shadowOf(app).getNextStartedActivity().getDataString());

        // The saved download URL is picked up by the next click without rebuilding the container.
        SPManager.getInstance().setString(Constants.SP_INFO, "{\"download_url\": \"https://download.example\"}");
        assertEquals("https://download.example", urlOpenedBy(button));
    }
}
