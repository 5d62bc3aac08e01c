package com.ralletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.ralletro.core.main.RalletroContainer;
import com.ralletro.core.ui.OverflowContainer;
import com.ralletro.delegate.RalletroApplication;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void resetPicasso() throws Exception {
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void launcherActivityGetsTheContainerAndFlurryStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RalletroApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        RalletroContainer container = (RalletroContainer) content.getChildAt(1);
        assertTrue(container.getChildAt(0) instanceof OverflowContainer);
        assertTrue(FlurryAgent.isSessionActive());
    }
}
