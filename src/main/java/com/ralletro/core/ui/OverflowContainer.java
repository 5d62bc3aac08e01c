/*
 * Shows a draggable floating icon in an absolute layout, and a tap opens a download page in the
 * browser. The touch listener records where the press began and moves the icon on each move event.
 * It flags a drag once the finger travels more than 30 pixels. On release, a flagged drag consumes
 * the event so the click listener does not fire. Icon positions are clamped inside the screen,
 * minus a padding and an assumed status bar height.
 */
package com.ralletro.core.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.Info;
import com.ralletro.core.utils.ActivityUtil;
import com.ralletro.core.utils.ResMgr;
import com.ralletro.core.utils.ViewUtil;

/**
 *  描述 ：悬浮球
 */
public class OverflowContainer extends AbsoluteLayout {

    /**
     * 悬浮球的Icon
     */
    private ImageView overIcon;

    /**
     * 悬浮球的大小
     */
    private int overIconSize;
    /**
     * 悬浮球的内边距，避免贴边走
     */
    private int overIconPadding = ViewUtil.dp2px(getContext(), 15);

    /**
     * 手机的状态栏的高度，默认值
     */
    private int statusBarHeight = ViewUtil.dp2px(getContext(), 25);

    /**
     * 点击事件状态
     */
    private boolean isClick = true;

    /**
     * 拖动时的原始x坐标
     */
    private float originX;

    /**
     * 拖动时的原始y坐标
     */
    private float originY;

    public OverflowContainer(Context context) {
        super(context);
        // init runs after the field initializers, so overIconPadding and statusBarHeight are
        // already in pixels when the icon is built.
        init();
    }

    public OverflowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverflowContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化悬浮球
     */
    private void init() {
        // The icon is 56dp square and starts 72dp from both the left and the top of this layout.
        overIconSize = ViewUtil.dp2px(getContext(), 56);
        int x = ViewUtil.dp2px(getContext(), 72);
        int y = x;
        LayoutParams layoutParams = new LayoutParams(overIconSize, overIconSize, x, y);
        overIcon = new ImageView(getContext());
        overIcon.setImageDrawable(ResMgr.getDrawable("jj_icon"));
        overIcon.setBackgroundResource(ResMgr.getDrawableId("jj_float_bg"));
        overIcon.setOnClickListener(it -> goToWeb());
        overIcon.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    originX = event.getRawX();
                    originY = event.getRawY();
                    // Returning false lets the view itself still see the press, which its click
                    // handling needs.
                    return false;
                case MotionEvent.ACTION_UP:
                    // 拖动结束时消费事件，避免触发点击
                    if (!isClick) {
                        // Resetting here makes the next gesture start as a tap again.
                        isClick = true;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // The icon follows the finger even inside the 30 pixel threshold; the
                    // threshold only decides whether the release counts as a tap.
                    moveIcon(event.getRawX(), event.getRawY());
                    // Example: a press at (100, 200) followed by a move to (125, 240) is a drag
                    // because dy is 40, while a move to (125, 225) stays a tap because neither
                    // offset exceeds 30.
                    if (Math.abs(event.getRawY() - originY) > 30 ||
                            ((Math.abs(event.getRawX() - originX) > 30) && isClick)) {
                        isClick = false;
                    }
                    return false;
            }
            return false;
        });
        addView(overIcon, layoutParams);
    }

    /**
     * 悬浮球滑动逻辑
     * @param x 中心x坐标
     * @param y 中心y坐标
     */
    private void moveIcon(float x, float y) {
        LayoutParams layoutParams = (LayoutParams)overIcon.getLayoutParams();
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // 将中心坐标转为左上角坐标
        int iconLeft = (int) x - overIconSize / 2;
        int iconTop = (int) y - overIconSize / 2;
        // 设置图标始终贴着左右边（间距padding），且不接触边，不考虑状态栏的情况
        if (iconLeft <= overIconPadding) {
            iconLeft = overIconPadding;
        } else if (iconLeft > dm.widthPixels - overIconSize - overIconPadding) {
            iconLeft = dm.widthPixels - overIconSize - overIconPadding;
        }
        // 设置图标不接触上下边（间距padding），考虑状态栏的情况
        if (iconTop <= overIconPadding + statusBarHeight) {
            iconTop = overIconPadding + statusBarHeight;
        } else if (iconTop > dm.heightPixels + statusBarHeight
                - overIconSize - overIconPadding) {
            iconTop = dm.heightPixels + statusBarHeight - overIconSize - overIconPadding;
        }
        layoutParams.x = iconLeft;
        layoutParams.y = iconTop;
        // Setting the params again requests a new layout, and that layout pass is what moves the
        // icon.
        overIcon.setLayoutParams(layoutParams);
    }

    /**
     * 点击图标时执行的逻辑
     */
    private void goToWeb() {
        Info info = MainRepository.getInstance().fetchFromLocal();
        // TextUtils.isEmpty treats both a null and an empty URL as missing.
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            // 没有下载地址时跳转官网
            ActivityUtil.safeOpenBrowser(getContext(), "https://app-site.example");
        } else {
            // 使用服务端数据中的下载地址
            ActivityUtil.safeOpenBrowser(getContext(), info.getDownloadUrl());
        }
    }

}
