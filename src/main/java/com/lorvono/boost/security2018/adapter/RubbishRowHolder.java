/*
 * Holds the views and package name of one junk row, so getView and onItemClick can reach them
 * through the row tag.
 */
package com.lorvono.boost.security2018.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RubbishRowHolder {

	RubbishCleanAdapter adapter;

	ImageView icon;
	TextView name;
	TextView size;
	String packageName;

	RubbishRowHolder(RubbishCleanAdapter adapter) {
		this.adapter = adapter;
	}

}
