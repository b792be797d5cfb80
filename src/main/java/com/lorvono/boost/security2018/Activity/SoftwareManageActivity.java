/*
 * Lists every non-system installed app with its icon, label, APK size and package name. The list
 * is built on the UI thread in onCreate, before the screen is shown.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.adapter.AppListAdapter;
import com.lorvono.boost.security2018.base.BaseSwipeBackActivity;
import com.lorvono.boost.security2018.entity.AppListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The software manager: the user-installed apps with the size of their APK, each with an
 * uninstall button.
 */
public class SoftwareManageActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_manage);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.app_software_manage);
        PackageManager pm = getPackageManager();
        List items = new ArrayList();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Preinstalled apps have FLAG_SYSTEM set; they are skipped, so system is always false
            // for the items added.
            boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!system) {
                // File.length gives the APK's size in bytes, or 0 when the file can't be read.
                items.add(new AppListItem(info.loadIcon(pm), info.loadLabel(pm).toString(),
                        new File(info.sourceDir).length(), system, info.packageName));
            }
        }
        ((ListView) findViewById(R.id.lv_software)).setAdapter(new AppListAdapter(this, items));
    }
}
