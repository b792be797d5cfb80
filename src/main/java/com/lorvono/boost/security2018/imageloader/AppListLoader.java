/*
 * Loads icons for app lists. loadIcon serves a bitmap from bitmapCache, or records the view in
 * pendingViews and sends the APK path to ImageLoadHandler on a HandlerThread started on first
 * need. That handler uses loadBitmap off the UI thread, and ImageUpdateHandler in uiHandler brings
 * results back. cleanUp may stop the thread when nothing waits, and the next loadIcon starts a new
 * one.
 */
package com.lorvono.boost.security2018.imageloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads app icons from their APK files on a loader thread of its own and sets them on the views
 * that wait for them.
 */
public class AppListLoader {
    // Both maps are used on the UI thread only.
    final Map bitmapCache = new BitmapLruCache(this, 16, 0.75f, true);
    /**
     * Each waiting view and the APK path it waits for.
     */
    final Map pendingViews = new WeakHashMap();
    /**
     * Weak keys: a view that is no longer referenced elsewhere drops out even without cancelLoad,
     * and a later put for the same view replaces its earlier path.
     */
    final ImageUpdateHandler uiHandler = new ImageUpdateHandler(this);
    private final Context context;
    private final boolean useCache;
    private final boolean stopWhenIdle;
    private HandlerThread loaderThread;
    private ImageLoadHandler loadHandler;

    /**
     * useCache: a loaded icon is shown again from the cache; stopWhenIdle: the loader thread
     * stops at the clean-up that finds no view waiting, and starts again on the next load.
     */
    public AppListLoader(Context context, boolean useCache, boolean stopWhenIdle) {
        // Keeps the application context, so the loader holds no activity alive.
        this.context = context.getApplicationContext();
        this.useCache = useCache;
        this.stopWhenIdle = stopWhenIdle;
    }

    /**
     * Sets the cached icon at once, else shows the placeholder (when given) and queues the load.
     */
    public void loadIcon(ImageView view, String path, Drawable placeholder) {
        Bitmap cached = useCache ? (Bitmap) bitmapCache.get(path) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        pendingViews.put(view, path);
        // Shares its lock with cleanUp, so the thread and its handler are always created or
        // cleared together.
        synchronized (this) {
            if (loaderThread == null) {
                loaderThread = new HandlerThread("AppListLoader");
                loaderThread.start();
                loadHandler = new ImageLoadHandler(this, loaderThread.getLooper());
            }
            // Every call queues a load, even when the same path is already waiting in the queue.
            loadHandler.obtainMessage(1, path).sendToTarget();
        }
    }

    public void cancelLoad(ImageView view) {
        pendingViews.remove(view);
    }

    /**
     * The icon of the APK at path, or null when it can't be read.
     */
    Bitmap loadBitmap(String path) {
        PackageManager pm = context.getPackageManager();
        // Parses the archive file at path directly, so installed status does not matter; null when
        // it can't be parsed.
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        // The archive's own resources are read through these paths.
        app.sourceDir = path;
        app.publicSourceDir = path;
        Drawable icon = app.loadIcon(pm);
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables with no intrinsic size report -1. The floor of 1 keeps createBitmap from
        // throwing and gives a 1x1 bitmap.
        int width = Math.max(icon.getIntrinsicWidth(), 1);
        int height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    synchronized void cleanUp() {
        // Stops only when stopWhenIdle is set and no view waits; the fields are cleared so that
        // loadIcon builds a new thread.
        if (stopWhenIdle && pendingViews.isEmpty() && loaderThread != null) {
            loaderThread.quit();
            loaderThread = null;
            loadHandler = null;
        }
    }
}
