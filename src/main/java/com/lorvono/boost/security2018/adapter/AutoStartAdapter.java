/*
 * Backs the autostart list. Each row shows an AutoStartInfo's icon and label with an on/off switch
 * image, and the switch's listener calls disableApp or enableApp. Those methods turn the item's
 * component names into pm commands and run them in a single root shell call. On a zero result they
 * flip the item's flag, refresh the list and, if a handler was given, send MSG_SWITCHED; on any
 * other result they show a failure toast.
 */
package com.lorvono.boost.security2018.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.fragment.AutoStartFragment;
import com.lorvono.boost.security2018.model.AutoStartInfo;
import com.lorvono.boost.security2018.util.ShellUtils;
import com.lorvono.boost.security2018.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoStartAdapter extends BaseAdapter {

	Context context;

	LayoutInflater inflater = null;
	/**
	 * Static, and replaced with a new empty list by every constructor, so all instances share
	 * whichever list was created last.
	 */
	public static List sharedItems;

	public List items;

	private Handler handler;

	public AutoStartAdapter(Context context, List items, Handler handler) {
		inflater = LayoutInflater.from(context);

		this.context = context;
		sharedItems = new ArrayList();
		this.items = items;
		this.handler = handler;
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

		AutoStartRowHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.listview_auto_start, null);
			holder = new AutoStartRowHolder(this);

			holder.icon = (ImageView) view.findViewById(R.id.app_icon);
			holder.name = (TextView) view.findViewById(R.id.app_name);
			holder.size = (TextView) view.findViewById(R.id.app_size);
			holder.toggle = (ImageView) view.findViewById(R.id.disable_switch);
			view.setTag(holder);

		}

		else {
			holder = (AutoStartRowHolder) view.getTag();
		}

		AutoStartInfo item = (AutoStartInfo) getItem(position);
		// A null item skips binding, so the row keeps its previous content.
		if (item != null) {
			holder.icon.setImageDrawable(item.getIcon());
			holder.name.setText(item.getLabel());

			if (item.isEnabled()) {
				holder.toggle.setImageResource(R.drawable.switch_on);
			} else {
				holder.toggle.setImageResource(R.drawable.switch_off);

			}
			// A new listener on every bind ties the switch to this row's current item.
			holder.toggle.setOnClickListener(new ToggleClickListener(this,
					item));

			holder.packageName = item.getPackageName();

		}
		return view;
	}

	// Disables every component listed for the item through a root shell
	final void disableApp(AutoStartInfo item) {
		List listCommand = new ArrayList();
		// The component names are read as one string with entries separated by ';'. For example,
		// "p/.A;p/.B" yields two commands: pm disable p/.A and pm disable p/.B.
		String compNames = item.getComponentNames().toString();
		String[] compNameList = compNames.split(";");
		for (int i = 0; i < compNameList.length; i++) {
			String cmdDisable = "pm disable " + compNameList[i];
			// Each $ is wrapped in double quotes so the shell does not expand inner-class names as
			// variables; e.g. p/.A$B becomes p/.A"$"B.
			cmdDisable = cmdDisable.replace("$", "\"$\"");
			listCommand.add(cmdDisable);
		}

		// Only a result of exactly 0 counts as success. Any other value leaves the item's flag
		// unchanged and shows the failure toast.
		if (ShellUtils.runCommand(listCommand, true, true).result == 0) {
			ToastUtils.showLongToast(context, item.getLabel() + "Turned off");
			item.setEnabled(false);

			// The item is updated before notifyDataSetChanged, so rebound rows show the new switch
			// image.
			notifyDataSetChanged();

			if (handler != null) {
				// Lets the fragment reload its list, only when a handler was given.
				handler.sendEmptyMessage(AutoStartFragment.MSG_SWITCHED);
			}

		} else {
			ToastUtils.showLongToast(context, item.getLabel() + "Prohibition failed");
		}
	}

	// Enables every component listed for the item through a root shell
	final void enableApp(AutoStartInfo item) {
		List listCommand = new ArrayList();
		String compNames = item.getComponentNames().toString();
		String[] compNameList = compNames.split(";");
		for (int i = 0; i < compNameList.length; i++) {
			String cmdEnable = "pm enable " + compNameList[i];
			cmdEnable = cmdEnable.replace("$", "\"$\"");
			listCommand.add(cmdEnable);
		}

		// Same flow as disableApp, but with pm enable; on success the item is marked enabled.
		if (ShellUtils.runCommand(listCommand, true, true).result == 0) {
			ToastUtils.showLongToast(context, item.getLabel() + "Turned on");
			item.setEnabled(true);
			notifyDataSetChanged();

			if (handler != null) {
				handler.sendEmptyMessage(AutoStartFragment.MSG_SWITCHED);
			}

		} else {
			ToastUtils.showLongToast(context, item.getLabel() + "Open failure");
		}

	}

}
