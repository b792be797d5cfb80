/*
 * Passes a click, delivered through ViewClickListener's onViewClick, to the memory-clear
 * activity's clear action without checking which view was clicked.
 */
package com.lorvono.boost.security2018.Activity;

import android.view.View;

import ui.click.ViewClickListener;

final class MemoryClearClickListener extends ViewClickListener {
    
    final MemoryClearActivity activity;

    MemoryClearClickListener(MemoryClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.onClearClick();
    }
}
