/*
 * Flips the checked flag of the one AppInfo it was made for. It then calls notifyDataSetChanged,
 * so the radio button is redrawn from the model rather than from its own toggled state.
 */
package com.lorvono.boost.security2018.adapter;

import android.view.View;

import com.lorvono.boost.security2018.model.AppInfo;

class MemoryItemClickListener implements View.OnClickListener {
	MemoryCleanAdapter adapter;
	AppInfo item;

	MemoryItemClickListener(MemoryCleanAdapter memoryCleanAdapter,
			AppInfo item) {
		this.adapter = memoryCleanAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if(item.checked){
			item.checked = false;
		}else{
			item.checked = true;
		}
		adapter.notifyDataSetChanged();
	}

}
