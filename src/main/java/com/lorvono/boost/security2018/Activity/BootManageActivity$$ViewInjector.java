/*
 * Binds BootManageActivity's tab strip, view pager and title text by view id in inject, looking
 * each one up through the finder in the given source, and sets all three back to null in reset.
 */
package com.lorvono.boost.security2018.Activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;

import butterknife.ButterKnife;
import com.lorvono.boost.security2018.views.SlidingTab;

public class BootManageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BootManageActivity target, Object source) {
        target.tabs = (SlidingTab) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.pager = (ViewPager) finder.findRequiredView(source, R.id.pagerFragmentTask, "field 'pager'");
        target.titleText = (TextView) finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    }

    /**
     * Clears every field that inject set.
     */
    public static void reset(BootManageActivity target) {
        target.tabs = null;
        target.pager = null;
        target.titleText = null;
    }
}
