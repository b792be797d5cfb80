/*
 * Immutable record of one app's cache on shared storage. CleanerService's scan builds one for each
 * installed package whose cache folder holds more than zero bytes, and hands the list to its
 * listener.
 */
package com.lorvono.boost.security2018.model;

import android.graphics.drawable.Drawable;

/**
 * An app's cache on shared storage; size is in bytes.
 */
public class CacheInfo {
    private final Drawable icon;
    private final String name;
    private final long size;
    private final String packageName;

    public CacheInfo(Drawable icon, String name, long size, String packageName) {
        this.icon = icon;
        this.name = name;
        this.size = size;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }
}
