/*
 * Sets the running-list screen's wave view progress to 100 whenever the task is run.
 */
package com.lorvono.boost.security2018.Activity;

class RunningListProgressTask implements Runnable {
    final RunningListActivity activity;

    RunningListProgressTask(RunningListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.waveView.setProgressValue(100);
    }
}
