/*
 * Saves the last CPU cool-down time in the private preferences file through
 * BaseApplication.getContext(), so callers need no Context of their own.
 */
package com.lorvono.boost.security2018.util;

import android.content.Context;

import com.lorvono.boost.security2018.base.BaseApplication;

public class CoolDownPrefs {
    public static final String PREFS_NAME = "cool_down";
    public static final String KEY_COOL_DOWN_TIME = "cool_down_time";

    /**
     * Stores when the CPU was last cooled, in milliseconds since the epoch.
     */
    public static void saveCoolDownTime(long time) {
        // apply writes to disk in the background, but readers in this process see the new value at
        // once.
        BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(KEY_COOL_DOWN_TIME, time).apply();
    }
}
