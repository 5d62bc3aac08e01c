package com.ralletro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.ralletro.core.Constants;
import com.ralletro.core.model.bean.Dialogs;
import com.ralletro.core.model.sp.SPManager;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import infoserver.InfoServer;

/**
 * Starts the app as the device does, against the info server stand-in on the port that
 * surefire's ralletro.base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String SERVER = System.getProperty("ralletro.base_url");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Application app;

    protected HttpServer server;

    protected Activity host;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Answers /info with this JSON ({"package": {Info's fields}}) from now on. */
    protected Path serve(String records) throws IOException {
        Path data = folder.getRoot().toPath().resolve("info.json");
        Files.writeString(data, records);
        if (server == null) {
            server = InfoServer.start(data, URI.create(SERVER).getPort());
        }
        return data.getParent();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        // RalletroApplication sets Picasso's singleton, which outlives a test here.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Starts the manifest's launcher activity. */
    @SuppressWarnings("unchecked")
    protected Activity startHost() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        host = Robolectric.buildActivity(launcher, launch).setup().get();
        return host;
    }

    protected Dialog startHostUntilDialog() throws Exception {
        startHost();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the main looper run, with short real sleeps for OkHttp's and Picasso's threads. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The dialog queue as MainRepository saved it. */
    protected static Dialogs savedQueue() {
        return new Gson().fromJson(SPManager.getInstance().getString(Constants.SP_DIALOG_QUEUE), Dialogs.class);
    }

    /** Clicks the view and answers the URL that a browser was asked to open. */
    protected String urlOpenedBy(View view) {
        view.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        return opened.getDataString();
    }
}
