/*
 * Process-wide handler for uncaught exceptions, made once through a synchronized getInstance. On
 * any uncaught throwable it prints the stack trace and kills the current process.
 */
package com.lorvono.boost.security2018.base;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private static CrashHandler instance;

    private CrashHandler() {
    }

    /**
     * Synchronized so that concurrent first calls cannot each create their own instance.
     */
    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
