/*
 * Immutable row data for the software manager; every field is set once in the constructor.
 */
package com.lorvono.boost.security2018.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the software manager lists it; size is that of its APK in bytes.
 */
public class AppListItem {
    private final Drawable icon;
    private final String name;
    private final long size;
    /**
     * Always false as built by SoftwareManageActivity, which skips system apps.
     */
    private final boolean systemApp;
    private final String packageName;

    public AppListItem(Drawable icon, String name, long size, boolean systemApp, String packageName) {
        this.icon = icon;
        this.name = name;
        this.size = size;
        this.systemApp = systemApp;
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

    public boolean isSystemApp() {
        return systemApp;
    }

    public String getPackageName() {
        return packageName;
    }
}
