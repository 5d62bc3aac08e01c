/*
 * Base for the app's title-less dialogs: the constructor inflates the subclass's layout, passes
 * its root to initContentView, then makes the view named jj_tv_close call onClose. Views are found
 * by id name through ResMgr, so ResMgr.init must run before any dialog is built.
 */
package com.ralletro.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ralletro.core.utils.ResMgr;

/**
 *  描述 ：弹窗基类，内容布局按名字查找，关闭按钮为 jj_tv_close
 */
public abstract class AbsJJDialog extends Dialog {

    public AbsJJDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getContentLayoutId and initContentView run inside this superclass constructor, so a
        // subclass's own field initializers have not run yet when they are called.
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), null);
        setContentView(contentView);
        initContentView(contentView);
        findViewById("jj_tv_close").setOnClickListener(v -> onClose());
    }

    /**
     * Looks a view of the content up by its id name.
     */
    public View findViewById(String idName) {
        return findViewById(ResMgr.getId(idName));
    }

    protected abstract void initContentView(View contentView);

    protected abstract void onClose();

    protected abstract int getContentLayoutId();
}
