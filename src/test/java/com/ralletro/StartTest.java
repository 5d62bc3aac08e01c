/*
 * Launches the manifest's launcher activity in a RalletroApplication. It then checks that the
 * activity's content has a RalletroContainer wrapping an OverflowContainer, and that Flurry has an
 * active session.
 */
package com.ralletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.ralletro.core.main.RalletroContainer;
import com.ralletro.core.ui.OverflowContainer;
import com.ralletro.delegate.RalletroApplication;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherActivityGetsTheContainerAndFlurryStarts() throws Exception {
        assertTrue(app instanceof RalletroApplication);
        Activity activity = startHost();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // There are two children: the activity's own view at index 0, and the container that
        // DialogManager added last.
        assertEquals(2, content.getChildCount());
        RalletroContainer container = (RalletroContainer) content.getChildAt(1);
        assertTrue(container.getChildAt(0) instanceof OverflowContainer);
        assertTrue(FlurryAgent.isSessionActive());
    }
}
