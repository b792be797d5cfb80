/*
 * Fetches the sticky battery broadcast on whatever thread runs it, then posts to
 * activity.mainHandler a call that hands that Intent to a new BatteryChangeReceiver as if it had
 * just been broadcast.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reads the current battery state off the UI thread and shows it on the UI thread.
 */
class BatteryWorker implements Runnable {
    final BatteryActivity activity;

    BatteryWorker(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no receiver, registering returns the sticky broadcast: the latest battery state.
        final Intent state = activity.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Null when no battery broadcast has been sent yet; nothing is shown then.
        if (state == null) {
            return;
        }
        activity.mainHandler.post(new Runnable() {
            public void run() {
                new BatteryChangeReceiver(activity).onReceive(activity, state);
            }
        });
    }
}
