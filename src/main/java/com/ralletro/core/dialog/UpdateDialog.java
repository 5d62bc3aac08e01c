/*
 * Dialog with two link buttons: one opens a group chat and the other opens the download page. Each
 * button takes its address from the Info last cached by MainRepository. When that field is null or
 * empty, the button falls back to a fixed address instead. Calling show() moves this dialog's type
 * to the tail of the stored dialog queue before the dialog is displayed.
 */
package com.ralletro.core.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralletro.core.Constants;
import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.Info;
import com.ralletro.core.utils.ActivityUtil;
import com.ralletro.core.utils.ResMgr;

public class UpdateDialog extends AbsJJDialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(View contentView) {
        // The Info is read once at setup, so both listeners use this snapshot even if a newer Info
        // is saved while the dialog is open.
        Info info = MainRepository.getInstance().fetchFromLocal();
        findViewById("jj_tv_join_telegram").setOnClickListener(v -> {
            if (info != null && !TextUtils.isEmpty(info.getTelegramGroup())) {
                ActivityUtil.safeOpenBrowser(getContext(), info.getTelegramGroup());
            } else {
                ActivityUtil.safeOpenBrowser(getContext(), "https://t.me/example_group");
            }
        });

        findViewById("jj_tv_download_jj").setOnClickListener(v -> {
            if (info != null && !TextUtils.isEmpty(info.getDownloadUrl())) {
                ActivityUtil.safeOpenBrowser(getContext(), info.getDownloadUrl());
            } else {
                ActivityUtil.safeOpenBrowser(getContext(), Constants.BASE_URL);
            }
        });
    }

    @Override
    protected void onClose() {
        dismiss();
    }

    @Override
    protected int getContentLayoutId() {
        return ResMgr.getLayoutId("jj_dialog_update");
    }

    @Override
    public void show() {
        MainRepository.getInstance().updateDialogData(Constants.TYPE_UPDATE);
        super.show();
    }
}
