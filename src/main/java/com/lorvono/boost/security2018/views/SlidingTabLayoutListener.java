/*
 * One-shot global-layout listener: after the first layout it removes itself, copies the pager's
 * current item into the tab strip's position and scrolls the strip to that tab.
 */
package com.lorvono.boost.security2018.views;

import android.view.ViewTreeObserver;

class SlidingTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SlidingTab tab;

    SlidingTabLayoutListener(SlidingTab tab) {
        this.tab = tab;
    }

    @Override
    public void onGlobalLayout() {
        this.tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.tab.currentPosition = this.tab.viewPager.getCurrentItem();
        this.tab.scrollToChild(this.tab.currentPosition, 0);
    }
}
