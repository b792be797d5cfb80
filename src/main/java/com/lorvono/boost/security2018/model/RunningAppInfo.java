/*
 * Details of one running app: name, icon, package, memory in bytes and the text shown for it. All
 * are fixed when the object is built. Only the checked flag changes afterwards, through
 * setChecked, so a list row can mark or unmark the app.
 */
package com.lorvono.boost.security2018.model;

import android.graphics.drawable.Drawable;

/**
 * A running app in the CPU cooler's list; memory is in bytes and sizeText shows it.
 */
public class RunningAppInfo {
    private final String name;
    private final Drawable icon;
    private final String sizeText;
    private final String packageName;
    private final long memory;
    /**
     * The only mutable field; it starts from the constructor argument.
     */
    private boolean checked;

    public RunningAppInfo(String name, Drawable icon, String sizeText, String packageName,
            long memory, boolean checked) {
        this.name = name;
        this.icon = icon;
        this.sizeText = sizeText;
        this.packageName = packageName;
        this.memory = memory;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getSizeText() {
        return sizeText;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getMemory() {
        return memory;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
