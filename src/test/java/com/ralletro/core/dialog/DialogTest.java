/*
 * Each test serves RECORD, starts the launcher activity and waits for the dialog that
 * MainPresenter shows. It then checks that the dialog's links and content come from the served
 * record and that its type moved to the end of the saved queue. Last, it builds the same dialog
 * again with the saved Info cleared and checks the fixed fallbacks. Seeding the head of the saved
 * queue chooses which dialog appears.
 */
package com.ralletro.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralletro.AppTest;
import com.ralletro.core.Constants;
import com.ralletro.core.model.bean.DialogData;
import com.ralletro.core.model.sp.SPManager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Each dialog as the app shows it, with the server's Info, then built again with no Info. */
public class DialogTest extends AppTest {

    /**
     * This is the record for package com.ralletro, and its icon URLs point at files that the same
     * server serves from the data file's folder.
     */
    private static final String RECORD = "{\"com.ralletro\": {\"download_url\": \"https://download.example\", "
            + "\"telegram_group\": \"https://t.me/info_group\", \"gamers\": 52013, \"version\": 2, "
            + "\"game_icons\": [\"" + SERVER + "icon_1.png\", \"" + SERVER + "icon_2.png\", \"" + SERVER + "icon_3.png\"]}}";

    /** The centre colours of jj_minecraft, jj_toca_life_world and jj_gtasa. */
    private static final int[] BUNDLED_ICONS = {Color.rgb(67, 160, 71), Color.rgb(233, 30, 99), Color.rgb(30, 136, 229)};

    /** Saves a queue whose head is this type, as an earlier show would have left it. */
    private static void queueHead(int type) {
        // The type at the head is the one the presenter is expected to show. Type 1, the update,
        // sits second.
        SPManager.getInstance().setString(Constants.SP_DIALOG_QUEUE,
                "{\"datas\": [{\"dialogType\": " + type + "}, {\"dialogType\": 1}]}");
    }

    /**
     * This is the last type in the saved queue, where a dialog's type is expected once the dialog
     * has been shown.
     */
    private static int queueTail() {
        List<DialogData> datas = savedQueue().getDatas();
        return datas.get(datas.size() - 1).getDialogType();
    }

    /**
     * Storing null removes the key, so a dialog built next has no Info and uses its fixed values.
     * The host is returned to serve as that dialog's context.
     */
    private Activity withoutInfo() {
        SPManager.getInstance().setString(Constants.SP_INFO, null);
        return host;
    }

    @Test
    public void updateDialogOpensTheInfoLinksOrTheFixedOnes() throws Exception {
        serve(RECORD);
        // No queue is seeded here. The update dialog is expected, since the served version 2 is
        // newer than the manifest's versionCode 1.
        AbsJJDialog dialog = (UpdateDialog) startHostUntilDialog();
        assertEquals(Constants.TYPE_UPDATE, queueTail());
        assertEquals("https://t.me/info_group", urlOpenedBy(dialog.findViewById("jj_tv_join_telegram")));
        assertEquals("https://download.example", urlOpenedBy(dialog.findViewById("jj_tv_download_jj")));
        dialog.findViewById("jj_tv_close").performClick();
        assertFalse(dialog.isShowing());

        // This dialog is built but never shown. Its views came from the constructor's inflate, so
        // clicks on them still work.
        AbsJJDialog fallback = new UpdateDialog(withoutInfo());
        assertEquals("https://t.me/example_group", urlOpenedBy(fallback.findViewById("jj_tv_join_telegram")));
        assertEquals(Constants.BASE_URL, urlOpenedBy(fallback.findViewById("jj_tv_download_jj")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreGamesDialogShowsTheServedIconsOrTheBundledOnes() throws Exception {
        // serve returns the data file's folder, which the server also serves files from, so the
        // copied PNGs answer RECORD's icon URLs.
        Path data = serve(RECORD);
        for (int i = 1; i <= 3; i++) {
            Files.copy(Path.of("stubs/infoserver/data/icon_" + i + ".png"), data.resolve("icon_" + i + ".png"));
        }
        queueHead(Constants.TYPE_MORE_GAME);
        AbsJJDialog dialog = (MoreGamesDialog) startHostUntilDialog();
        assertEquals(Constants.TYPE_MORE_GAME, queueTail());
        // These are the centre colours of the three served icons, in game_icons order.
        assertIcons(dialog, Color.rgb(142, 36, 170), Color.rgb(0, 137, 123), Color.rgb(255, 179, 0));
        assertEquals("https://download.example", urlOpenedBy(dialog.findViewById("jj_tv_download_jj")));

        AbsJJDialog fallback = new MoreGamesDialog(withoutInfo());
        assertIcons(fallback, BUNDLED_ICONS);
        assertEquals(Constants.BASE_URL, urlOpenedBy(fallback.findViewById("jj_tv_download_jj")));
        // Showing the dialog first means the isShowing check below proves that the close view
        // dismisses it.
        fallback.show();
        fallback.findViewById("jj_tv_close").performClick();
        assertFalse(fallback.isShowing());

        // an icon list shorter than three
        SPManager.getInstance().setString(Constants.SP_INFO, "{\"game_icons\": [\"" + SERVER + "icon_1.png\"]}");
        // With fewer than three served icons, all three slots show bundled icons, including the
        // first slot that had a served URL.
        assertIcons(new MoreGamesDialog(host), BUNDLED_ICONS);
    }

    private static void assertIcons(AbsJJDialog dialog, int... colours) throws Exception {
        for (int i = 0; i < colours.length; i++) {
            ImageView icon = (ImageView) dialog.findViewById("jj_icon_" + (i + 1));
            // Picasso loads off the main thread, so the test waits until a drawable is set. NATIVE
            // graphics mode gives real pixels to read.
            waitUntil(() -> icon.getDrawable() != null);
            Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // The centre pixel identifies the icon, and a transparent corner pixel shows that
            // RoundedCornersTransformation was applied.
            assertEquals(colours[i], bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
            // rounded corners
            assertTrue(Color.alpha(bitmap.getPixel(0, 0)) < 255);
        }
    }

    @Test
    public void moreGuideDialogCountsTheServedGamersOrTheFixedCount() throws Exception {
        serve(RECORD);
        queueHead(Constants.TYPE_MORE_GUIDE);
        AbsJJDialog dialog = (MoreGuideDialog) startHostUntilDialog();
        assertEquals(Constants.TYPE_MORE_GUIDE, queueTail());
        // 52013 is the served gamers value.
        assertEquals("52013 gamers here", ((TextView) dialog.findViewById("jj_tv_gamers")).getText().toString());
        assertEquals("https://download.example", urlOpenedBy(dialog.findViewById("jj_tv_download_jj")));
        dialog.findViewById("jj_tv_close").performClick();
        assertFalse(dialog.isShowing());

        AbsJJDialog fallback = new MoreGuideDialog(withoutInfo());
        // With no Info, the count shown is the fixed 1000824.
        assertEquals("1000824 gamers here", ((TextView) fallback.findViewById("jj_tv_gamers")).getText().toString());
        assertEquals(Constants.BASE_URL, urlOpenedBy(fallback.findViewById("jj_tv_download_jj")));
    }
}
