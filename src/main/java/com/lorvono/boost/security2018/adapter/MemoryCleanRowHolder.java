/*
 * Holds the views of one memory-clean row, so getView can reuse them through the row tag instead
 * of looking them up again.
 */
package com.lorvono.boost.security2018.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class MemoryCleanRowHolder {

	MemoryCleanAdapter adapter; 
	ImageView icon;
	TextView name;
	TextView memory;
	RadioButton choice;

	MemoryCleanRowHolder(MemoryCleanAdapter adapter) {
		this.adapter = adapter;
	}

}
