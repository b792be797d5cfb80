/*
 * Links the junk-clean activity to the bound cleaner service. On connect it stores the service,
 * makes the activity its action listener and starts a cache scan unless one is already running or
 * the activity has already scanned. On disconnect it unregisters the listener and drops the
 * reference.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorvono.boost.security2018.service.CleanerService;

class JunkCleanServiceConnection implements ServiceConnection {
    final JunkCleanActivity activity;

    JunkCleanServiceConnection(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName comName, IBinder binder) {
        activity.cleanerService = ((CleanerService.CleanerServiceBinder) binder).getService();
        activity.cleanerService.setOnActionListener(activity);
        // Both checks stop a reconnect from starting a second scan.
        if (!activity.cleanerService.isScanning() && !activity.alreadyScanned) {
            activity.cleanerService.scanCache();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName comName) {
        activity.cleanerService.setOnActionListener(null);
        activity.cleanerService = null;
    }
}
