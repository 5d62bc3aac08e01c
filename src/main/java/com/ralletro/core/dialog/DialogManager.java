/*
 * Puts one full-screen RalletroContainer over the content of each host activity as it starts. init
 * registers the singleton with the Application as its lifecycle listener, so it must run before
 * the activities it should cover start. Of all the callbacks, only onActivityStarted does any
 * work.
 */
package com.ralletro.core.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ralletro.core.main.RalletroContainer;

/**
 *  描述 ：在宿主的每个 Activity 内容之上放一个 RalletroContainer
 */
public class DialogManager implements Application.ActivityLifecycleCallbacks {

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    /**
     * By the time an activity starts it has set its own content, so the container goes over it,
     * once per activity.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // A started activity may be one returning from stop, so its content is checked for a
        // container it already has; without this check each restart would stack another layer.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RalletroContainer) return;
        }
        // The container is added after the activity's own views, so it draws above them, and
        // MATCH_PARENT makes it cover the whole content area.
        content.addView(new RalletroContainer(activity), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the singleton once
     * and lazily, guarded by class initialisation.
     */
    private static class InstanceHolder {
        private static final DialogManager INSTANCE = new DialogManager();
    }
}
