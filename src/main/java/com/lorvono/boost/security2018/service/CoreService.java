/*
 * Bound service and static helpers that list the apps running now with their memory use and close
 * the ones chosen. getRunningApps reads the activity manager's processes and skips this app and
 * the ignore-list packages. It merges the processes of one package into a single entry and sorts
 * the result. ScanTask runs it off the UI thread and gives the list to an OnProcessActionListener.
 * cleanAllProcess later takes that list back, closes each checked entry and sums their recorded
 * memory.
 */
package com.lorvono.boost.security2018.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.lorvono.boost.security2018.database.IgnoreListDatabase;
import com.lorvono.boost.security2018.entity.IgnoredApp;
import com.lorvono.boost.security2018.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the apps running now and closes the chosen ones, for the memory boost screen.
 */
public class CoreService extends Service {

    public interface OnProcessActionListener {
        void onScanCompleted(List apps);
    }

    public class ProcessServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    private final IBinder binder = new ProcessServiceBinder();
    private OnProcessActionListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnActionListener(OnProcessActionListener listener) {
        this.listener = listener;
    }

    /**
     * Scans off the UI thread and hands the sorted list to the listener on the UI thread.
     */
    public void scanRunProcess() {
        // The listener set at this moment goes into the task, so a later setOnActionListener does
        // not redirect a scan already started.
        scanRunProcess(this, listener);
    }

    /**
     * Static, so any Context can start a scan without binding the service. The task holds that
     * context until it finishes.
     */
    public static void scanRunProcess(Context context, OnProcessActionListener listener) {
        new ScanTask(context, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * One AppInfo for each running app but this one and those in the ignore list, sorted.
     */
    public static List<AppInfo> getRunningApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // Doubles as the set of packages already seen: add returns false for a package already in
        // it.
        Set<String> skipped = new HashSet<>();
        skipped.add(context.getPackageName());
        IgnoreListDatabase ignoreList = new IgnoreListDatabase(context);
        for (Object ignored : ignoreList.getIgnoreList()) {
            skipped.add(((IgnoredApp) ignored).getPackageName());
        }
        // Closed as soon as the ignored package names are copied into the set.
        ignoreList.close();
        List<AppInfo> apps = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list gives an empty result.
        if (processes == null) {
            return apps;
        }
        Map<String, AppInfo> listed = new HashMap<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A package is listed once, with the memory of all the processes it runs.
            String packageName = process.processName.split(":")[0];
            // This check must come before the skipped check. Once listed, a package is also in
            // skipped, so a second process of it would otherwise be dropped instead of merged.
            if (listed.containsKey(packageName)) {
                listed.get(packageName).cacheSize += memoryOf(am, process);
                continue;
            }
            if (!skipped.add(packageName)) {
                continue;
            }
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                AppInfo app = new AppInfo(info.loadLabel(pm).toString(), process.uid, process.pid);
                app.packageName = packageName;
                app.icon = info.loadIcon(pm);
                app.system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                // The cacheSize field carries memory in bytes here, not a cache size.
                app.cacheSize = memoryOf(am, process);
                listed.put(packageName, app);
                apps.add(app);
            } catch (PackageManager.NameNotFoundException e) {
                // A process named after no installed package is not an app the user can close.
            }
        }
        // The order comes from AppInfo's own compareTo.
        Collections.sort(apps);
        return apps;
    }

    private static long memoryOf(ActivityManager am, ActivityManager.RunningAppProcessInfo process) {
        // getTotalPss is in kilobytes; multiplying by 1024L gives bytes and keeps the product in
        // long. A 2048 KB process gives 2097152 bytes.
        return am.getProcessMemoryInfo(new int[]{process.pid})[0].getTotalPss() * 1024L;
    }

    /**
     * Closes each chosen app and returns the memory they used, in bytes.
     */
    public long cleanAllProcess(List apps) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        long freed = 0;
        for (Object item : apps) {
            AppInfo app = (AppInfo) item;
            // Unchecked apps are left running. freed adds the memory recorded at scan time, not a
            // fresh measurement.
            if (app.checked) {
                // Works only with the KILL_BACKGROUND_PROCESSES permission, and closes the
                // package's background processes only.
                am.killBackgroundProcesses(app.packageName);
                freed += app.cacheSize;
            }
        }
        return freed;
    }

    /**
     * Static, so it holds only the context and listener it is given, not the service instance.
     */
    private static class ScanTask extends AsyncTask<Void, Void, List<AppInfo>> {
        private final Context context;
        private final OnProcessActionListener listener;

        ScanTask(Context context, OnProcessActionListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected List<AppInfo> doInBackground(Void... params) {
            return getRunningApps(context);
        }

        @Override
        protected void onPostExecute(List<AppInfo> apps) {
            if (listener != null) {
                listener.onScanCompleted(apps);
            }
        }
    }
}
