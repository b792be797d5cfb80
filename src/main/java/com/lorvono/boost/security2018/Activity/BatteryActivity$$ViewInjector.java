/*
 * Binds BatteryActivity's title text view by id in inject and clears it in reset; the activity
 * looks up its other views itself in onCreate.
 */
package com.lorvono.boost.security2018.Activity;

import android.widget.TextView;

import com.lorvono.boost.security2018.R;

import butterknife.ButterKnife;

public class BatteryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BatteryActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    }

    public static void reset(BatteryActivity target) {
        target.titleText = null;
    }
}
