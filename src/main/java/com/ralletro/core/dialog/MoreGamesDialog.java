/*
 * Dialog showing three game icons and a download button, both filled from the Info last cached by
 * MainRepository. The icons come from the cached icon URLs when at least three exist, and from
 * bundled drawables otherwise. Every icon is loaded by Picasso through one shared rounded-corner
 * transformation. The download button opens the cached download URL, or Constants.BASE_URL when
 * that URL is null or empty. Calling show() moves this dialog's type to the tail of the stored
 * dialog queue before the dialog is displayed.
 */
package com.ralletro.core.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralletro.core.Constants;
import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.Info;
import com.ralletro.core.ui.RoundedCornersTransformation;
import com.ralletro.core.utils.ActivityUtil;
import com.ralletro.core.utils.ResMgr;
import com.ralletro.core.utils.ViewUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class MoreGamesDialog extends AbsJJDialog {
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;

    public MoreGamesDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(View contentView) {
        icon1 = (ImageView) findViewById("jj_icon_1");
        // The 2 dp padding is converted to pixels for the current screen density and applied to
        // all three icons.
        int padding = ViewUtil.dp2px(getContext(), 2.0F);
        icon1.setPadding(padding, padding, padding, padding);
        icon2 = (ImageView) findViewById("jj_icon_2");
        icon2.setPadding(padding, padding, padding, padding);
        icon3 = (ImageView) findViewById("jj_icon_3");
        icon3.setPadding(padding, padding, padding, padding);
        // The Info is read once here and captured by the click listener, so a fetch saved later
        // does not change where this dialog instance links.
        final Info info = MainRepository.getInstance().fetchFromLocal();
        RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation();
        if (info != null) {
            List<String> gameIcons = info.getGameIcons();
            // Only the first three entries are used. The bundled icons are loaded only when there
            // is no cached Info or its icon list is missing or shorter than three.
            if (gameIcons != null && gameIcons.size() >= 3) {
                Picasso.get().load(gameIcons.get(0)).transform(roundedCorners).into(icon1);
                Picasso.get().load(gameIcons.get(1)).transform(roundedCorners).into(icon2);
                Picasso.get().load(gameIcons.get(2)).transform(roundedCorners).into(icon3);
            } else {
                initDefault(roundedCorners);
            }
        } else {
            initDefault(roundedCorners);
        }

        findViewById("jj_tv_download_jj").setOnClickListener(v -> {
            if (info != null && !TextUtils.isEmpty(info.getDownloadUrl())) {
                ActivityUtil.safeOpenBrowser(getContext(), info.getDownloadUrl());
            } else {
                ActivityUtil.safeOpenBrowser(getContext(), Constants.BASE_URL);
            }
        });
    }

    /**
     * Loads three bundled drawables, looked up by name through ResMgr, into the same three icon
     * slots that the remote list would fill.
     */
    private void initDefault(Transformation transformation) {
        Picasso.get().load(ResMgr.getDrawableId("jj_minecraft")).transform(transformation).into(icon1);
        Picasso.get().load(ResMgr.getDrawableId("jj_toca_life_world")).transform(transformation).into(icon2);
        Picasso.get().load(ResMgr.getDrawableId("jj_gtasa")).transform(transformation).into(icon3);
    }

    @Override
    protected void onClose() {
        dismiss();
    }

    @Override
    protected int getContentLayoutId() {
        return ResMgr.getLayoutId("jj_dialog_more_mods");
    }

    @Override
    public void show() {
        // The show is recorded in the stored queue before the dialog is displayed; this has no
        // effect until saveDialogData has stored a queue.
        MainRepository.getInstance().updateDialogData(Constants.TYPE_MORE_GAME);
        super.show();
    }
}
