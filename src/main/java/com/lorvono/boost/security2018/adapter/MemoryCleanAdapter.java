/*
 * Adapter for the memory-clean list. Each row shows an AppInfo's icon, package name, formatted
 * cacheSize and a radio button that mirrors its checked flag. A click on the button toggles that
 * flag through MemoryItemClickListener and redraws the list. Row views are reused through a
 * MemoryCleanRowHolder kept as the view tag.
 */
package com.lorvono.boost.security2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.model.AppInfo;
import com.lorvono.boost.security2018.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class MemoryCleanAdapter extends BaseAdapter {

	private Context context;

	LayoutInflater inflater = null;
	/**
	 * Static, and replaced with a new empty list by every constructor, so all instances share
	 * whichever list was created last.
	 */
	public static List sharedItems;

	public List items;

	public MemoryCleanAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);

		this.context = context;
		sharedItems = new ArrayList();
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		MemoryCleanRowHolder holder;
		
		if (view == null) {
			view = inflater.inflate(R.layout.listview_memory_clean, null);
			holder = new MemoryCleanRowHolder(this);

			holder.icon = (ImageView) view.findViewById(R.id.image);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.memory = (TextView) view.findViewById(R.id.memory);
			holder.choice = (RadioButton) view.findViewById(R.id.choice_radio);
			view.setTag(holder);

		}

		else {
			holder = (MemoryCleanRowHolder) view.getTag();
		}

		AppInfo item = (AppInfo) getItem(position);
		
		holder.icon.setImageDrawable(item.icon);
		holder.name.setText(item.packageName);
		holder.memory.setText(StorageUtils.formatSize(item.cacheSize));		
		// The radio state is set both ways on every bind, because a recycled row may still show
		// the previous item's state.
		if(item.checked){
			holder.choice.setChecked(true);
		}else{
			holder.choice.setChecked(false);
		}
		// A new listener on every bind points the button at the current item, not at the recycled
		// row's earlier item.
		holder.choice.setOnClickListener(new MemoryItemClickListener(this, item));		
		return view;
	}
	
}
