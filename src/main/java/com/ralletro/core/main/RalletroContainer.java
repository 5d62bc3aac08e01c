/*
 * Full-screen layer over a host activity that holds the OverflowContainer and starts a
 * MainPresenter. The presenter picks which dialog to show and calls this container's UIHandler.
 * Each callback posts to this view, so the update, more-games or more-guide dialog is built on the
 * main thread with the activity as its context.
 */
package com.ralletro.core.main;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ralletro.core.dialog.MoreGamesDialog;
import com.ralletro.core.dialog.MoreGuideDialog;
import com.ralletro.core.dialog.UpdateDialog;
import com.ralletro.core.present.MainPresenter;
import com.ralletro.core.ui.OverflowContainer;

/**
 *  描述 ：盖在宿主 Activity 内容之上的全屏容器，持有悬浮球并启动业务逻辑
 */
public class RalletroContainer extends FrameLayout {

    public RalletroContainer(Activity activity) {
        super(activity);
        addView(new OverflowContainer(activity),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // MainPresenter calls back from worker threads: the dialogs are built on the main thread.
        new MainPresenter(new UIHandler() {
            @Override
            public void showUpdate() {
                post(() -> new UpdateDialog(activity).show());
            }

            @Override
            public void showMoreGame() {
                post(() -> new MoreGamesDialog(activity).show());
            }

            @Override
            public void showMoreGuide() {
                post(() -> new MoreGuideDialog(activity).show());
            }
        }).init();
    }

    /**
     * MainPresenter calls these to ask for a dialog, and implementations must accept calls from
     * any thread.
     */
    public interface UIHandler {
        void showUpdate();

        void showMoreGame();

        void showMoreGuide();
    }
}
