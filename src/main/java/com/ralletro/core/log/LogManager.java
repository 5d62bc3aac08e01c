/*
 * Singleton that starts Flurry analytics: init builds the Flurry agent with the context and API
 * key it is given.
 */
package com.ralletro.core.log;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 *  描述 ：Flurry 日志系统
 */
public class LogManager {

    private LogManager() {
    }

    public static LogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context, String key) {
        new FlurryAgent.Builder().build(context, key);
    }

    private static class InstanceHolder {
        private static final LogManager INSTANCE = new LogManager();
    }
}
