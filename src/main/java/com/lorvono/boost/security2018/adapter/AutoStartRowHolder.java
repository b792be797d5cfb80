/*
 * Holds the views and package name of one autostart row, so getView can reuse them through the row
 * tag.
 */
package com.lorvono.boost.security2018.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AutoStartRowHolder {

	AutoStartAdapter adapter;

	ImageView icon;
	TextView name;
	TextView size;
	ImageView toggle;
	String packageName;

	AutoStartRowHolder(AutoStartAdapter adapter) {
		this.adapter = adapter;
	}

}
