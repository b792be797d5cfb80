/*
 * Binds AppManagerActivity's list and title fields by view id in inject, looking each one up
 * through the finder in the given source, and clears both fields in reset.
 */
package com.lorvono.boost.security2018.Activity;

import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;

import butterknife.ButterKnife;

public class AppManagerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AppManagerActivity target, Object source) {
        target.listView = (ListView) finder.findRequiredView(source, R.id.lv_appmanager, "field 'listView'");
        target.titleText = (TextView) finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    }

    /**
     * Nulls both fields so the views can be released.
     */
    public static void reset(AppManagerActivity target) {
        target.listView = null;
        target.titleText = null;
    }
}
