/*
 * Registers a package with Robolectric's shadow package manager so that code under test finds it
 * installed. A true system argument sets FLAG_SYSTEM, and false sets no flags at all. The label
 * goes in nonLocalizedLabel, which is used as-is with no resource lookup.
 */
package com.lorvono.boost.security2018;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Installs apps on the test device.
 */
public final class TestApps {
    private TestApps() {
    }

    public static PackageInfo install(String packageName, String label, boolean system) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }
}
