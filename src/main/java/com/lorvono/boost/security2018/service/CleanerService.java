/*
 * Bound service that measures and empties each installed package's cache folder under Android/data
 * on shared storage. A client binds, gets the service from CleanerServiceBinder, sets an
 * OnActionListener, then calls scanCache or cleanCache. Each call runs an AsyncTask that walks
 * every installed package's cache folder with the recursive sizeOf, counting only or deleting too,
 * and reports on the UI thread through the listener. The scanning flag is set and cleared only by
 * the scan task's UI-thread callbacks.
 */
package com.lorvono.boost.security2018.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.lorvono.boost.security2018.model.CacheInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds and deletes the cache that each installed app keeps on shared storage, for the junk
 * clean screen.
 */
public class CleanerService extends Service {

    /**
     * Called from the tasks' onPreExecute and onPostExecute, so always on the UI thread. With no
     * listener set, the results are dropped.
     */
    public interface OnActionListener {
        void onScanStarted();

        /**
         * Holds CacheInfo entries, only for packages whose cache size is above zero.
         */
        void onScanCompleted(List apps);

        /**
         * The bytes counted while deleting, summed over every installed package.
         */
        void onCleanCompleted(long cacheSize);
    }

    public class CleanerServiceBinder extends Binder {
        public CleanerService getService() {
            return CleanerService.this;
        }
    }

    private final IBinder binder = new CleanerServiceBinder();
    private OnActionListener listener;
    private boolean scanning;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void scanCache() {
        // Uses the thread pool executor instead of AsyncTask's default serial one, so a scan does
        // not queue behind other AsyncTasks.
        new ScanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cleanCache() {
        new CleanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static File cacheDir(String packageName) {
        // Resolves to the external storage root plus Android/data/<package>/cache. The folder need
        // not exist.
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + packageName + "/cache");
    }

    /**
     * Adds up the files under file; with delete, removes them as it goes.
     */
    private static long sizeOf(File file, boolean delete) {
        long size = 0;
        // listFiles gives null for a plain file or a missing path, so both take the else branch. A
        // missing path's length is 0. A folder's own length is never added, only what lies under
        // it. Example: a folder holding files of 100 and 200 bytes and a subfolder with a 50-byte
        // file sums to 350.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child, delete);
            }
        } else {
            size = file.length();
        }
        // This runs after the children are handled, so a folder is emptied before its own delete
        // is tried. The delete result is ignored, so the bytes count even when a delete fails.
        if (delete) {
            file.delete();
        }
        return size;
    }

    private class ScanTask extends AsyncTask<Void, Void, List<CacheInfo>> {
        @Override
        protected void onPreExecute() {
            scanning = true;
            if (listener != null) {
                listener.onScanStarted();
            }
        }

        @Override
        protected List<CacheInfo> doInBackground(Void... params) {
            PackageManager pm = getPackageManager();
            List<CacheInfo> apps = new ArrayList<>();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // false only measures and leaves every file in place.
                long size = sizeOf(cacheDir(info.packageName), false);
                // Packages with no cache folder, or an empty one, give 0 and are left out of the
                // list.
                if (size > 0) {
                    apps.add(new CacheInfo(info.loadIcon(pm), info.loadLabel(pm).toString(), size,
                            info.packageName));
                }
            }
            return apps;
        }

        @Override
        protected void onPostExecute(List<CacheInfo> apps) {
            scanning = false;
            if (listener != null) {
                listener.onScanCompleted(apps);
            }
        }
    }

    private class CleanTask extends AsyncTask<Void, Void, Long> {
        @Override
        protected Long doInBackground(Void... params) {
            long freed = 0;
            for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
                File dir = cacheDir(info.packageName);
                // Packages without a cache folder are skipped rather than walked.
                if (dir.exists()) {
                    freed += sizeOf(dir, true);
                }
            }
            return freed;
        }

        @Override
        protected void onPostExecute(Long freed) {
            if (listener != null) {
                listener.onCleanCompleted(freed);
            }
        }
    }
}
