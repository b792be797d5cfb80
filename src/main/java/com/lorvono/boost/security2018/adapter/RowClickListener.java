/*
 * Opens the app manager's dialog for this row's position when the row is tapped; the position is
 * fixed when getView creates the listener.
 */
package com.lorvono.boost.security2018.adapter;

import android.view.View;

class RowClickListener implements View.OnClickListener {
	AppDataStore adapter;

	int position;

	RowClickListener(AppDataStore adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showAppDialog(position);
	}
}
