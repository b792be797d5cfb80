/*
 * Holds the views of one app-manager row, so getView can reuse them through the row tag instead of
 * looking them up again.
 */
package com.lorvono.boost.security2018.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AppRowHolder {
	AppDataStore adapter;
	RelativeLayout container;
	TextView date;
	ImageView icon;
	TextView title;

	AppRowHolder(AppDataStore adapter) {
		this.adapter = adapter;
	}
}
