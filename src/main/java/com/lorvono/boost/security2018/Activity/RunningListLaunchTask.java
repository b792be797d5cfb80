/*
 * Ends the running-apps flow. It publishes the killed-process count and the freed memory as a
 * sticky event, then opens CoolDownActivity and finishes the list screen.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.Intent;

import com.lorvono.boost.security2018.service.ProcessKilledEvent;

import org.greenrobot.eventbus.EventBus;

class RunningListLaunchTask implements Runnable {
    
    final RunningListActivity activity;
    
    final int killedCount;
    
    final long freedMemory;

    RunningListLaunchTask(RunningListActivity activity, int killedCount, long freedMemory) {
        this.activity = activity;
        this.killedCount = killedCount;
        this.freedMemory = freedMemory;
    }

    @Override
    public void run() {
        // Sticky posting keeps the event on the bus, so CoolDownActivity can still receive it
        // after it starts and registers.
        EventBus.getDefault().postSticky(new ProcessKilledEvent(killedCount, freedMemory));
        activity.startActivity(new Intent(activity, CoolDownActivity.class));
        activity.finish();
    }
}
