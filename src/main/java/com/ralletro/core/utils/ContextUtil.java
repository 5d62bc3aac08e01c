/*
 * Keeps the application Context in a static field and answers package queries through its
 * PackageManager: this package's name, version name, version code and manifest meta-data, and
 * whether another package is installed. init must run first; until then appContext is null, so the
 * package lookups fail, or in getMetaData's case fall back to an empty string.
 */
package com.ralletro.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 *  描述 ： 获取全局Context的工具类
 */
public class ContextUtil {

    /**
     * 获得当前apk的meta数据
     * @param key 数据的key
     * @return meta数据
     */
    public static String getMetaData(String key) {
        try {
            PackageManager pm = appContext.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // If the manifest has no meta-data at all, metaData is null and the catch returns an
            // empty string; if meta-data exists but lacks this key, getString returns null
            // instead.
            return ai.metaData.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    private static Context appContext;

    /**
     * 初始化，这里直接在Application调用
     * @param context 全局Context
     */
    public static void init(Context context) {
        // Only the reference is stored; passing the Application, as RalletroApplication does,
        // keeps it valid for the whole process.
        appContext = context;
    }

    /**
     * 获得全局的ApplicationCtx
     * @return Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static boolean checkApkInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // An installed package returns normally, and an unknown one throws
            // NameNotFoundException, which is mapped to false.
            appContext.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    /**
     * 当前apk的版本名称
     * @return 版本名称
     */
    public static String getVersionName() {
        try {
            PackageManager manager = appContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(),0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 当前apk的版本号
     * @return 版本号
     */
    public static long getVersionCode() {
        try {
            PackageManager manager = appContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(),0);
            // getLongVersionCode needs API level 28 or later.
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

}
