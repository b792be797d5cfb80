/*
 * Handles a tap on an autostart switch. With root available, it flips the item through the
 * adapter's disableApp or enableApp, chosen by the item's current state. Without root, it only
 * shows a toast asking for root access.
 */
package com.lorvono.boost.security2018.adapter;

import android.view.View;

import com.lorvono.boost.security2018.model.AutoStartInfo;
import com.lorvono.boost.security2018.util.ShellUtils;
import com.lorvono.boost.security2018.util.ToastUtils;

class ToggleClickListener implements View.OnClickListener {
	AutoStartAdapter adapter;
	AutoStartInfo item;

	ToggleClickListener(AutoStartAdapter adapter, AutoStartInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Root is checked on each tap, so granting it later takes effect without rebuilding the
		// list.
		if (ShellUtils.isRooted()) {
	    	if (item.isEnabled()) {
	    		adapter.disableApp(item);
	        } else {
	        	adapter.enableApp(item);
	        }
       } else {
        	ToastUtils.showLongToast(adapter.context, "This feature requires the system to obtain root privileges, tap Allow to obtain root privileges");
        }
	}
}
