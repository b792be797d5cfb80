// Stands in for a rooted device's package manager: a component's enabled state is the one that
// stubs/bin/pm last recorded for it in the file PM_STATE names, else what Robolectric holds.
package com.lorvono.boost.security2018;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Replaces the shadow of ApplicationPackageManager, so every getComponentEnabledSetting call made
 * where this shadow is active checks the state file first.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class RootedPackageManager extends ShadowApplicationPackageManager {
    @Override
    @Implementation
    protected int getComponentEnabledSetting(ComponentName component) {
        String state = "";
        String path = System.getenv("PM_STATE");
        try {
            // With PM_STATE unset or its file missing, state stays empty and the default case
            // falls back to Robolectric.
            if (path != null && new File(path).exists()) {
                for (String line : Files.readAllLines(new File(path).toPath())) {
                    // Matching the flattened name plus a space keeps com.user/com.user.Boot from
                    // matching a line for com.user/com.user.Boot2. Later lines overwrite earlier
                    // ones, so the last record wins.
                    if (line.startsWith(component.flattenToString() + " ")) {
                        state = line.substring(line.indexOf(' ') + 1);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Any word other than enabled or disabled after the space also falls through to the
        // superclass.
        switch (state) {
            case "enabled":
                return PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            case "disabled":
                return PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            default:
                return super.getComponentEnabledSetting(component);
        }
    }
}
