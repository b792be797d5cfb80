package com.lorvono.boost.security2018.Activity;

import android.content.Intent;

import com.lorvono.boost.security2018.service.ProcessKilledEvent;

import org.greenrobot.eventbus.EventBus;

class RunningListLaunchTask implements Runnable {
    
    final RunningListActivity activity;
    
    final int taskId;
    
    final long taskType;

    RunningListLaunchTask(RunningListActivity activity, int taskId, long taskType) {
        this.activity = activity;
        this.taskId = taskId;
        this.taskType = taskType;
    }

    @Override
    public void run() {
        EventBus.getDefault().postSticky(new ProcessKilledEvent(taskId, taskType));
        // Opens the cool-down screen, then finishes so Back does not return to the running list.
        activity.startActivity(new Intent(activity, CoolDownActivity.class));
        activity.finish();
    }
}
