/*
 * Opens the same app manager dialog on a long press, using the position captured when getView
 * created the listener.
 */
package com.lorvono.boost.security2018.adapter;

import android.view.View;

class RowLongClickListener implements View.OnLongClickListener {

	AppDataStore adapter;

	int position;

	RowLongClickListener(AppDataStore adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.showAppDialog(position);
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
