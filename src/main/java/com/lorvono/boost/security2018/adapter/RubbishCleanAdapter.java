/*
 * Adapter and item-click handler for the junk list. Rows show a CacheInfo's icon, its name and its
 * size shortened by Formatter.formatShortFileSize, and the row holder keeps the package name. A
 * click reads that holder from the view's tag and opens the system application-details settings
 * page for the package.
 */
package com.lorvono.boost.security2018.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.model.CacheInfo;

import java.util.ArrayList;
import java.util.List;

public class RubbishCleanAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;

	LayoutInflater inflater = null;
	/**
	 * Static, and replaced with a new empty list by every constructor, so all instances share
	 * whichever list was created last.
	 */
	public static List sharedItems;

	public List items;


	public RubbishCleanAdapter(Context context, List items) {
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

		RubbishRowHolder holder;

		if (view == null) {
			// Inflating with the parent and attachToRoot set to false takes layout params from the
			// parent without adding the view to it.
			view = inflater.inflate(R.layout.listview_rublish_clean, viewgroup, false);
			holder = new RubbishRowHolder(this);

			holder.icon = (ImageView) view.findViewById(R.id.app_icon);
			holder.name = (TextView) view.findViewById(R.id.app_name);
			holder.size = (TextView) view.findViewById(R.id.app_size);

			view.setTag(holder);

		}

		else {
			holder = (RubbishRowHolder) view.getTag();
		}

		CacheInfo item = (CacheInfo) getItem(position);
		// A null item skips binding, so the row keeps its previous content.
		if (item != null) {
			holder.icon.setImageDrawable(item.getIcon());
			holder.name.setText(item.getName());
			holder.size.setText(Formatter.formatShortFileSize(context, item.getSize()));

			// Stored so that onItemClick can find the package from the clicked view alone.
			holder.packageName = item.getPackageName();

		}
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {
		// Views without a holder tag, and holders without a package name, are ignored.
		RubbishRowHolder holder = (RubbishRowHolder) view.getTag();
		
		if (holder != null){
			if (holder.packageName != null) {
	            Intent intent = new Intent();    
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
	            // The "package:" URI names the app whose details page the settings action opens;
	            // e.g. package:p.q opens the page for p.q.
	            intent.setData(Uri.parse("package:" + holder.packageName));
	            context.startActivity(intent);
	        }
		}
	}
}
