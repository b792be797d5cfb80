/*
 * Passes a click, delivered through ViewClickListener's onViewClick, to the junk-clean activity's
 * clear action without checking which view was clicked.
 */
package com.lorvono.boost.security2018.Activity;

import android.view.View;

import ui.click.ViewClickListener;

final class JunkCleanClickListener extends ViewClickListener {
    
    final JunkCleanActivity activity;

    JunkCleanClickListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.onClearClick();
    }
}
