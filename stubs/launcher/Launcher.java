package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralletro.core.dialog.AbsJJDialog;
import com.ralletro.core.ui.OverflowContainer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import infoserver.InfoServer;

/**
 * Does the host's part, and no more: the device is Robolectric, the server is the stand-in
 * InfoServer. Starts the app through the manifest's launcher activity, prints what a person would
 * see, saves a screenshot, then performs the taps named on the command line (view id names in the
 * dialog, or floating_button). Arguments: [--data=FILE] [TAP ...].
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class Launcher {

    private static final String FLOATING_BUTTON = "floating_button";

    public static void main(String[] args) throws Exception {
        Path data = InfoServer.SHIPPED_DATA;
        List<String> taps = new ArrayList<>();
        for (String arg : args) {
            if (arg.startsWith("--data=")) {
                data = Path.of(arg.substring("--data=".length()));
            } else {
                taps.add(arg);
            }
        }
        int port = InfoServer.port();
        InfoServer.start(data, port);
        System.out.println("Info server stand-in: http://127.0.0.1:" + port + "/ serving " + data);
        System.setProperty("ralletro.base_url", "http://127.0.0.1:" + port + "/");
        System.setProperty("launcher.taps", String.join(",", taps));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.graphicsMode", "NATIVE");
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Picasso, OkHttp and Flurry leave threads behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName() + " in " + app.getClass().getName());

        ImageView floatingButton = (ImageView) find(activity.getWindow().getDecorView(),
                OverflowContainer.class).getChildAt(0);
        AbsoluteLayout.LayoutParams place = (AbsoluteLayout.LayoutParams) floatingButton.getLayoutParams();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Floating button: " + place.width + "x" + place.height + " px at ("
                + place.x + ", " + place.y + ") on a " + screen.getWidth() + "x" + screen.getHeight()
                + " px screen");

        waitUntil(10_000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            System.out.println("No dialog showed");
        } else {
            List<ImageView> icons = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), ImageView.class, icons);
            waitUntil(5_000, () -> icons.stream().allMatch(icon -> icon.getDrawable() != null));
            System.out.println("Dialog shown: " + dialog.getClass().getSimpleName());
            describe(app, dialog.getWindow().getDecorView());
        }
        System.out.println("Screenshot: " + screenshot(activity, dialog));

        for (String tap : System.getProperty("launcher.taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            View control = tap.equals(FLOATING_BUTTON) ? floatingButton
                    : dialog != null && dialog.isShowing() ? ((AbsJJDialog) dialog).findViewById(tap) : null;
            if (control == null) {
                System.out.println("Tap " + tap + ": no such control is showing");
                continue;
            }
            control.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            if (opened != null) {
                System.out.println("Tap " + tap + ": a browser was asked to open " + opened.getDataString());
            } else if (dialog != null && !dialog.isShowing()) {
                System.out.println("Tap " + tap + ": the dialog closed");
            } else {
                System.out.println("Tap " + tap + ": nothing happened");
            }
        }
    }

    /** Lets the main looper run, with short real sleeps for Picasso's and OkHttp's threads. */
    private static void waitUntil(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + millis * 1_000_000;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void describe(Application app, View view) {
        if (view.getId() != View.NO_ID
                && app.getPackageName().equals(app.getResources().getResourcePackageName(view.getId()))) {
            String name = app.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView) {
                System.out.println("  " + name + ": \"" + ((TextView) view).getText() + "\"");
            } else if (view instanceof ImageView) {
                System.out.println("  " + name + ": " + (((ImageView) view).getDrawable() != null
                        ? "icon loaded" : "no icon loaded"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(app, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.get(0);
    }

    /** The activity with the dialog's window centred over it. */
    private static String screenshot(Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2F,
                    (decor.getHeight() - window.getHeight()) / 2F);
            window.draw(canvas);
        }
        File file = new File("target/launcher-screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
