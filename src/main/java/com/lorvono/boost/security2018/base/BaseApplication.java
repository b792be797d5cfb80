/*
 * Application entry point. It stores the application context for static access and installs
 * CrashHandler as the default handler for uncaught exceptions.
 */
package com.lorvono.boost.security2018.base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    /**
     * Kept for helpers that are called without a context, such as CoolDownPrefs.
     */
    private static Context appContext;

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The handler is initialised before it becomes the default.
        crashHandler.init(this);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
