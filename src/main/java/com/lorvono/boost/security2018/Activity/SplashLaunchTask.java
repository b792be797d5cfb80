/*
 * Leaves the splash screen when run by opening MainActivity through the splash activity's
 * launchActivity and then finishing the splash.
 */
package com.lorvono.boost.security2018.Activity;

class SplashLaunchTask implements Runnable {
    final SplashActivity activity;

    SplashLaunchTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.launchActivity(MainActivity.class);
        activity.finish();
    }
}
