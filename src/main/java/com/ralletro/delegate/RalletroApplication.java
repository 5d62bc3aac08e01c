/*
 * Sets up the shared helpers once when the process starts, before any activity is created.
 */
package com.ralletro.delegate;

import android.app.Application;

import com.ralletro.core.dialog.DialogManager;
import com.ralletro.core.log.LogManager;
import com.ralletro.core.model.sp.SPManager;
import com.ralletro.core.utils.ContextUtil;
import com.ralletro.core.utils.ResMgr;
import com.squareup.picasso.Picasso;

/**
 *  描述 ： 框架代码入口
 */
public class RalletroApplication extends Application {

    @Override
    public void onCreate() {
        // ContextUtil.init must stay before the LogManager line, because getMetaData reads through
        // the stored context and would otherwise return an empty key.
        super.onCreate();
        // 初始化本地资源管理
        ResMgr.init(this);
        // 初始化当前Context
        ContextUtil.init(this);
        // 初始化Picasso库的Instance
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        // 初始化SP
        SPManager.getInstance().init(this);
        // 初始化Flurry日志系统
        LogManager.getInstance().init(this, ContextUtil.getMetaData("FLURRY_KEY"));
        // 初始化弹窗系统的Context
        DialogManager.getInstance().init(this);
    }

}
