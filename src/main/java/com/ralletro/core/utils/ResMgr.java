/*
 * Looks resources up by name in the app's own package through Resources.getIdentifier, so layouts,
 * view ids, drawables and strings are found without the R class. init must run before any lookup,
 * and a name that isn't found gives id 0.
 */
package com.ralletro.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 *  描述 ：按名字查找本地资源
 */
public class ResMgr {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    private static int getIdentifier(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public static Drawable getDrawable(String name) {
        return appContext.getDrawable(getDrawableId(name));
    }

    public static String getString(String name, Object... formatArgs) {
        return appContext.getString(getIdentifier(name, "string"), formatArgs);
    }
}
