/*
 * Caches the four row views of one AppListAdapter row so getView need not look them up again.
 */
package com.lorvono.boost.security2018.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.boost.security2018.views.RippleView;

class SoftwareRowHolder {
	ImageView icon;
	TextView name;
	TextView size;
	RippleView uninstallButton;
	final AppListAdapter owner;

	SoftwareRowHolder(AppListAdapter owner) {
		this.owner = owner;
	}
}
