/*
 * Mutable row data for the auto-start list. Label, icon, package and system flag are fixed; the
 * receiver list and enabled state are filled in by AutoStartFragment's loader.
 */
package com.lorvono.boost.security2018.model;

import android.graphics.drawable.Drawable;

/**
 * An app that starts at boot. componentNames lists its boot receivers as 'package/class', joined
 * by ';'.
 */
public class AutoStartInfo {
    private final String label;
    private final Drawable icon;
    private final String packageName;
    private final boolean system;
    /**
     * Returned as is by getComponentNames, so callers append to this same builder.
     */
    private final StringBuilder componentNames = new StringBuilder();
    /**
     * Starts true; the loader only ever sets it to false, when it finds a disabled receiver.
     */
    private boolean enabled = true;

    public AutoStartInfo(String label, Drawable icon, String packageName, boolean system) {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.system = system;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSystem() {
        return system;
    }

    public StringBuilder getComponentNames() {
        return componentNames;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
