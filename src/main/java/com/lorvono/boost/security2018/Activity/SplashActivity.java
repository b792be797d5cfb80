/*
 * Splash screen that, after SPLASH_DELAY, runs SplashLaunchTask on the UI thread through a
 * Handler.
 */
package com.lorvono.boost.security2018.Activity;

import android.os.Bundle;
import android.os.Handler;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.base.BaseActivity;

/**
 * The launcher: shows the app's name, then opens the home screen.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Milliseconds, so the splash shows for 1.5 seconds.
     */
    static final long SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashLaunchTask(this), SPLASH_DELAY);
    }
}
