/*
 * Singleton over the app's private SharedPreferences file ralletro_sp. init must run first,
 * because sp is null until then. Writes use apply, so reads see them at once while the disk write
 * happens in the background. A missing string reads as null and a missing long as 0.
 */
package com.ralletro.core.model.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *  描述 ：SharedPreferences 存储
 */
public class SPManager {

    private SharedPreferences sp;

    private SPManager() {
    }

    public static SPManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences("ralletro_sp", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    private static class InstanceHolder {
        private static final SPManager INSTANCE = new SPManager();
    }
}
