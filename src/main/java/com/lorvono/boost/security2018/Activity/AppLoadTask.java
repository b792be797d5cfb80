/*
 * Rebuilds the app manager's list off the UI thread. onPreExecute raises activity.isLoading,
 * doInBackground turns every installed package into a Layoutelements row and sorts them, and
 * onPostExecute swaps in the new list and adapter and then lowers the flag. The activity's
 * selectedApps collection is handed to each new adapter, so it outlives reloads.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.adapter.AppDataStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Loads the installed apps, sorted by name, into the app manager's list.
 */
class AppLoadTask extends AsyncTask<Void, Void, ArrayList<Layoutelements>> {
    /**
     * Four-digit year, month and day joined by dashes; Locale.US keeps the digits ASCII whatever
     * the device language.
     */
    static final String DATE_FORMAT = "yyyy-MM-dd";
    final AppManagerActivity activity;
    /**
     * When set, the list returns to row index, placed top pixels below the list's top edge, as
     * saved before the load.
     */
    final boolean preserveScroll;
    final int top;
    final int index;

    AppLoadTask(AppManagerActivity activity, boolean preserveScroll, int top, int index) {
        this.activity = activity;
        this.preserveScroll = preserveScroll;
        this.top = top;
        this.index = index;
    }

    @Override
    protected void onPreExecute() {
        activity.isLoading = true;
    }

    @Override
    protected ArrayList<Layoutelements> doInBackground(Void... params) {
        PackageManager pm = activity.getPackageManager();
        // SimpleDateFormat is not thread-safe, so each background run makes its own.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        ArrayList<Layoutelements> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            // The default icon shows until AppListLoader sets the app's own.
            apps.add(new Layoutelements(pm.getDefaultActivityIcon(),
                    info.applicationInfo.loadLabel(pm).toString(), info.applicationInfo.sourceDir,
                    info.packageName, format.format(new Date(info.firstInstallTime))));
        }
        // Case is ignored, so "apple" sorts before "Banana"; equal titles keep their install-list
        // order because Collections.sort is stable.
        Collections.sort(apps, new Comparator<Layoutelements>() {
            public int compare(Layoutelements a, Layoutelements b) {
                return a.getTitle().compareToIgnoreCase(b.getTitle());
            }
        });
        return apps;
    }

    @Override
    protected void onPostExecute(ArrayList<Layoutelements> apps) {
        activity.appList = apps;
        // A new adapter for each load, bound to the new list.
        activity.appStore = new AppDataStore(activity, R.layout.rowappmanager, apps, activity,
                activity.selectedApps);
        activity.listView.setAdapter(activity.appStore);
        if (preserveScroll) {
            activity.listView.setSelectionFromTop(index, top);
        }
        // Cleared only after the adapter and scroll position are in place.
        activity.isLoading = false;
    }
}
