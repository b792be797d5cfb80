/*
 * Feeds a ListView of installed apps from a caller-supplied list of AppListItem objects, reusing
 * row views through a SoftwareRowHolder stored as each row's tag. Each row shows the icon, name
 * and formatted size, and its uninstall button gets a new UninstallClickListener bound to that
 * row's item.
 */
package com.lorvono.boost.security2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.entity.AppListItem;
import com.lorvono.boost.security2018.util.StorageUtils;
import com.lorvono.boost.security2018.views.RippleView;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater = null;
	public List items;
	/**
	 * Static and shared by all instances; every new adapter replaces it with an empty list.
	 */
	public static List checkedItems;
	
	public AppListAdapter(Context context, List items) {	
		inflater = LayoutInflater.from(context);
		this.context = context;
		checkedItems = new ArrayList();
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
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SoftwareRowHolder userHolder = null;
		// A null convertView means no recycled row is available, so one is inflated and its holder
		// is attached as the tag; otherwise the tag from that earlier inflate is reused.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.listview_software, null);
			userHolder = new SoftwareRowHolder(this);
			userHolder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			userHolder.name = (TextView) convertView.findViewById(R.id.app_name);
			userHolder.size = (TextView) convertView.findViewById(R.id.app_size);
			userHolder.uninstallButton = (RippleView) convertView.findViewById(R.id.riple_uninstall);
			convertView.setTag(userHolder);
		} else {
			userHolder = (SoftwareRowHolder) convertView.getTag();
		}

		AppListItem currentItem = (AppListItem) getItem(position); 
		// A null item leaves the recycled row's old icon, name and size on screen.
		if (currentItem != null) {
			userHolder.icon.setImageDrawable(currentItem.getIcon());
			userHolder.name.setText(currentItem.getName());
			userHolder.size.setText(StorageUtils.formatSize(currentItem.getSize()));
		}
		// Bound on every call, even for a null item, so a recycled row never keeps the listener of
		// the item it showed before.
		userHolder.uninstallButton.setOnClickListener(new UninstallClickListener(this, currentItem));
		return convertView;
	}
}
