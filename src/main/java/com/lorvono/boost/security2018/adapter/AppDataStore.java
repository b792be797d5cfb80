/*
 * List adapter for the app manager screen. Each row shows a Layoutelements item's title, date and
 * icon, and a tap or long press opens the activity's app dialog for that position. A per-position
 * checked map sets the row background. Rows are recycled through an AppRowHolder stored as the
 * view tag, and icons are requested from the activity's appLoader by item path.
 */
package com.lorvono.boost.security2018.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.boost.security2018.Activity.AppManagerActivity;
import com.lorvono.boost.security2018.Activity.Layoutelements;
import com.lorvono.boost.security2018.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataStore extends ArrayAdapter {
	Context context;
	List items;
	ArrayList pendingItems = new ArrayList();
	AppManagerActivity activity;
	/**
	 * Maps each position to a selection flag, and all flags start false. A position with no entry
	 * leaves the row background as it was.
	 */
	public HashMap checkedStates = new HashMap();

	public AppDataStore(Context context, int layoutResourceId, List data,
			AppManagerActivity activity, ArrayList pendingList) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.items = data;
		this.activity = activity;
		this.pendingItems = pendingList;
		// Keys cover positions 0 to size - 1 of the list given at construction, so items added
		// later get no entry.
		for (int position = 0; position < data.size(); position++) {
			this.checkedStates.put(Integer.valueOf(position),
					Boolean.valueOf(false));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		AppRowHolder holder = null;
		Layoutelements item = (Layoutelements) getItem(position);

		if (row == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			row = layoutInflater.inflate(R.layout.rowappmanager, null);
			holder = new AppRowHolder(this);
			holder.title = (TextView) row.findViewById(R.id.firstline);
			holder.icon = (ImageView) row.findViewById(R.id.bicon);
			holder.container = (RelativeLayout) row.findViewById(R.id.second);
			holder.date = (TextView) row.findViewById(R.id.date);
			row.setTag(holder);
		} else {
			holder = (AppRowHolder) row.getTag();
		}
		holder.icon.setImageDrawable(item.getIcon());

		// The item's own drawable is set first. Then any pending load for this recycled ImageView
		// is cancelled before a load is requested for this item's path.
		this.activity.appLoader.cancelLoad(holder.icon);
		this.activity.appLoader.loadIcon(holder.icon, item.getPath(), null);

		holder.title.setText(item.getTitle());
		holder.date.setText(item.getDate());
		holder.container.setClickable(true);
		// New listeners are made on every bind so they carry the current position, not the one the
		// recycled row had before.
		holder.container.setOnClickListener(new RowClickListener(this,
				position));
		holder.container.setOnLongClickListener(new RowLongClickListener(this,
				position));
		Boolean checked = (Boolean) this.checkedStates.get(Integer
				.valueOf(position));
		// Checked rows get a fixed highlight colour, and unchecked rows get the ripple drawable.
		if (checked != null) {
			if (checked.booleanValue()) {
				holder.container.setBackgroundColor(Color
						.parseColor("#5f33b5e5"));
			} else {
				holder.container.setBackgroundResource(R.drawable.safr_ripple_white);
			}
		}
		return row;
	}
}
