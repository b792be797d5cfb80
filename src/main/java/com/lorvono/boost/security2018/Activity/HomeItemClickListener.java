/*
 * Click listener for one home-screen card; it hands its fixed target Activity class to
 * MainActivity.launchActivity.
 */
package com.lorvono.boost.security2018.Activity;

import android.view.View;

/**
 * Opens the screen behind a home card.
 */
class HomeItemClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Class<?> screen;

    HomeItemClickListener(MainActivity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        activity.launchActivity(screen);
    }
}
