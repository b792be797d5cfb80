/*
 * One tab of the auto-start manager. onCreateView reads the tab from the "position" argument and
 * starts LoadTask, which collects on a pool thread the boot receivers of the apps on that side of
 * the system flag, grouped by package. onPostExecute sets a new AutoStartAdapter that holds the
 * fragment's handler. Each MSG_SWITCHED it sends reloads the whole list, so the switches match the
 * package manager again.
 */
package com.lorvono.boost.security2018.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.adapter.AutoStartAdapter;
import com.lorvono.boost.security2018.model.AutoStartInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the auto-start manager: the user apps (position 0) or the system apps (position 1)
 * that receive the boot-completed broadcast.
 */
public class AutoStartFragment extends Fragment {
    /**
     * AutoStartAdapter sends this once a switch has been flipped.
     */
    public static final int MSG_SWITCHED = 111;
    private ListView listView;
    private boolean systemApps;

    /**
     * Bound to the looper of the thread that builds the fragment; messages other than MSG_SWITCHED
     * are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SWITCHED) {
                load();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_start, container, false);
        listView = (ListView) view.findViewById(R.id.lv_autostart);
        // Any position other than 1 gives the user-app list; the arguments must be set, or this
        // throws.
        systemApps = getArguments().getInt("position") == 1;
        load();
        return view;
    }

    private void load() {
        // The pool executor lets this load run beside other AsyncTasks instead of waiting behind
        // them on the serial default executor.
        new LoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class LoadTask extends AsyncTask<Void, Void, List<AutoStartInfo>> {
        final AutoStartFragment fragment;
        final PackageManager pm;

        LoadTask(AutoStartFragment fragment) {
            this.fragment = fragment;
            // Taken now, while the fragment is attached, because getActivity can return null
            // later.
            this.pm = fragment.getActivity().getPackageManager();
        }

        @Override
        protected List<AutoStartInfo> doInBackground(Void... params) {
            // Keyed by package, so several receivers of one app share one entry; LinkedHashMap
            // keeps the order of the query result.
            Map<String, AutoStartInfo> apps = new LinkedHashMap<>();
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(
                    new Intent(Intent.ACTION_BOOT_COMPLETED), PackageManager.MATCH_DISABLED_COMPONENTS);
            for (ResolveInfo resolveInfo : receivers) {
                ActivityInfo receiver = resolveInfo.activityInfo;
                ApplicationInfo app = receiver.applicationInfo;
                boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (system != fragment.systemApps) {
                    continue;
                }
                AutoStartInfo info = apps.get(receiver.packageName);
                if (info == null) {
                    info = new AutoStartInfo(app.loadLabel(pm).toString(), app.loadIcon(pm),
                            receiver.packageName, system);
                    apps.put(receiver.packageName, info);
                } else {
                    // A ';' goes before every receiver except the first, so an app p with
                    // receivers A and B gets "p/A;p/B".
                    info.getComponentNames().append(';');
                }
                info.getComponentNames().append(receiver.packageName).append('/').append(receiver.name);
                // One disabled receiver marks the whole app as off even if others are enabled; a
                // receiver in its default state counts as on.
                if (pm.getComponentEnabledSetting(new ComponentName(receiver.packageName, receiver.name))
                        == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    info.setEnabled(false);
                }
            }
            return new ArrayList<>(apps.values());
        }

        @Override
        protected void onPostExecute(List<AutoStartInfo> apps) {
            // The fragment may have been detached while loading; the result is then dropped.
            if (fragment.isAdded()) {
                fragment.listView.setAdapter(new AutoStartAdapter(fragment.getActivity(), apps,
                        fragment.handler));
            }
        }
    }
}
