/*
 * Describes one app: name, package, uid, pid, cache size, icon, and whether it is a system app or
 * checked. It sorts by name, and apps with the same name are ordered by larger cache first.
 */
package com.lorvono.boost.security2018.model;

import android.graphics.drawable.Drawable;

public class AppInfo implements Comparable {
    public String name;
    public boolean system;
    public long cacheSize;
    public Drawable icon;
    public int uid;
    public int pid;
    /**
     * New entries start out checked.
     */
    public boolean checked = true;

    public String packageName;

    public AppInfo() {
    }

    public AppInfo(String name, int uid, int pid) {
        this.name = name;
        this.uid = uid;
        this.pid = pid;
    }

    // Orders by name, then by cache size descending
    public int compareWith(AppInfo appInfo) {
        // For equal names the default -1 stands, unless a rule below changes it. For example, with
        // sizes 20 and 10 the result stays -1, so the larger cache sorts first. With 10 and 20 it
        // becomes 1, and with equal sizes it becomes 0.
        int result = -1;
        if (this.name.compareTo(appInfo.name) == 0) {
            if (this.cacheSize < appInfo.cacheSize) {
                result = 1;
            } else if (this.cacheSize == appInfo.cacheSize) {
                result = 0;
            }
            return result;
        }
        return this.name.compareTo(appInfo.name);
    }

    public int compareTo(Object obj) {
        // Passing anything other than an AppInfo throws ClassCastException.
        return compareWith((AppInfo) obj);
    }
}
