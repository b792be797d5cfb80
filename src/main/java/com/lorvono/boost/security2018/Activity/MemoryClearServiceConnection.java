/*
 * Links the memory-clear activity to the bound core service. On connect it keeps the service,
 * makes the activity its action listener and starts a scan of running processes, with no check for
 * an earlier scan. On disconnect it clears the listener and the reference.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorvono.boost.security2018.service.CoreService;

class MemoryClearServiceConnection implements ServiceConnection {
    
    final MemoryClearActivity activity;

    MemoryClearServiceConnection(MemoryClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName comName, IBinder binder) {
        // The cast needs the binder to be CoreService's ProcessServiceBinder, which holds only for
        // a service bound in the same process.
        activity.coreService = ((CoreService.ProcessServiceBinder) binder).getService();
        activity.coreService.setOnActionListener(activity);
        activity.coreService.scanRunProcess();
    }

    @Override
    public void onServiceDisconnected(ComponentName comName) {
        // The listener is cleared before the reference is dropped.
        activity.coreService.setOnActionListener(null);
        activity.coreService = null;
    }
}
