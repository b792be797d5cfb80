/*
 * Click handler bound to one fixed tab index; a click makes the tab strip's view pager show that
 * page.
 */
package com.lorvono.boost.security2018.views;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final int position;
    final SlidingTab tab;

    TabClickListener(SlidingTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.tab.viewPager.setCurrentItem(this.position);
    }
}
