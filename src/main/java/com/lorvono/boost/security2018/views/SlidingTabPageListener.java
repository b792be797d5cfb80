/*
 * Page-change listener that keeps SlidingTab's selected position, current position and offset in
 * step with the view pager. It scrolls and redraws the strip, then forwards each event unchanged
 * to delegatePageListener when one is set.
 */
package com.lorvono.boost.security2018.views;

import android.support.v4.view.ViewPager;

class SlidingTabPageListener implements ViewPager.OnPageChangeListener {
    final SlidingTab tab;

    SlidingTabPageListener(SlidingTab tab) {
        this.tab = tab;
    }

    @Override
    public void onPageSelected(int position) {
        this.tab.selectedPosition = position;
        // The new selectedPosition is stored first so that the style update sees it.
        this.tab.updateTabStyles();
        if (this.tab.delegatePageListener != null) {
            this.tab.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.tab.currentPosition = position;
        this.tab.currentPositionOffset = positionOffset;
        // The scroll offset in pixels is the current tab's width times the fraction; a 120 px tab
        // at offset 0.5 gives 60.
        this.tab.scrollToChild(position, (int) (this.tab.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        // Invalidated so the strip redraws using the new position and offset.
        this.tab.invalidate();
        if (this.tab.delegatePageListener != null) {
            this.tab.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Snap the tab strip to the current page once scrolling is idle
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.tab.scrollToChild(this.tab.viewPager.getCurrentItem(), 0);
        }
        if (this.tab.delegatePageListener != null) {
            this.tab.delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
