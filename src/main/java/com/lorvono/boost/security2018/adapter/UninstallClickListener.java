/*
 * Click listener for one software-manager row. It sends the system's ACTION_DELETE for the row's
 * package through the adapter's context, which opens the platform's uninstall confirmation.
 */
package com.lorvono.boost.security2018.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvono.boost.security2018.entity.AppListItem;

/**
 * Asks the system to uninstall the row's app. RippleView calls it once its ripple has started.
 */
class UninstallClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	final AppListItem item;

	UninstallClickListener(AppListAdapter adapter, AppListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// The URI takes the form package:com.example.app.
		adapter.context.startActivity(new Intent(Intent.ACTION_DELETE,
				Uri.parse("package:" + item.getPackageName())));
	}
}
