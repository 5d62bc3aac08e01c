/*
 * Dialog with a download button and a player-count line, both filled from the Info last cached by
 * MainRepository. The download button opens the cached download URL, or Constants.BASE_URL when
 * that URL is null or empty. Calling show() moves this dialog's type to the tail of the stored
 * dialog queue before the dialog is displayed.
 */
package com.ralletro.core.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralletro.core.Constants;
import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.Info;
import com.ralletro.core.utils.ActivityUtil;
import com.ralletro.core.utils.ResMgr;

public class MoreGuideDialog extends AbsJJDialog {

    public MoreGuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(View contentView) {
        Info info = MainRepository.getInstance().fetchFromLocal();
        // The listener uses the Info captured at setup, not a fresh read of the cache.
        findViewById("jj_tv_download_jj").setOnClickListener(v -> {
            if (info != null && !TextUtils.isEmpty(info.getDownloadUrl())) {
                ActivityUtil.safeOpenBrowser(getContext(), info.getDownloadUrl());
            } else {
                ActivityUtil.safeOpenBrowser(getContext(), Constants.BASE_URL);
            }
        });
        // When there is no Info, or its count is zero or below, a fixed number is formatted in its
        // place, so the string always receives a numeric argument.
        if (info != null && info.getGamers() > 0) {
            TextView tvGamer = (TextView) findViewById("jj_tv_gamers");
            tvGamer.setText(ResMgr.getString("jj_gamers_here", info.getGamers()));
        } else {
            TextView tvGamer = (TextView) findViewById("jj_tv_gamers");
            tvGamer.setText(ResMgr.getString("jj_gamers_here", 1000824));
        }
    }

    @Override
    protected void onClose() {
        dismiss();
    }

    @Override
    protected int getContentLayoutId() {
        return ResMgr.getLayoutId("jj_dialog_more_guide");
    }

    @Override
    public void show() {
        MainRepository.getInstance().updateDialogData(Constants.TYPE_MORE_GUIDE);
        super.show();
    }
}
