/*
 * Shows the app list screen: onCreate sets the layout, builds an AppListLoader, starts a first
 * load and sets the title. loadApps runs an AppLoadTask on the thread pool and hands it the saved
 * scroll position. showAppDialog opens a per-app dialog whose action buttons all share one
 * AppActionListener. uninstallApp hands a package to the system uninstall screen.
 */
package com.lorvono.boost.security2018.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.adapter.AppDataStore;
import com.lorvono.boost.security2018.base.BaseSwipeBackActivity;
import com.lorvono.boost.security2018.imageloader.AppListLoader;

import java.util.ArrayList;

public class AppManagerActivity extends BaseSwipeBackActivity {
    AppDataStore appStore;

    Dialog dialog;

    public AppListLoader appLoader;
    public ArrayList selectedApps = new ArrayList();
    AppManagerActivity activity = this;
    /**
     * Items are read by position in showAppDialog, which casts each one to Layoutelements.
     */
    ArrayList appList = new ArrayList();
    public boolean isLoading = false;

    public SharedPreferences prefs;

    /**
     * Scroll position saved by loadApps(true) and passed to each AppLoadTask; the last saved
     * values are kept when a later load does not save.
     */
    int firstVisible = 0;
    int firstVisibleTop = 0;
    ListView listView;

    TextView titleText;

    /**
     * Returns true once the delete screen is started, which says nothing about whether the user
     * goes on to remove the app; a failure to start shows the exception in a toast and returns
     * false.
     */
    public boolean uninstallApp(String packageName) {
        boolean success = false;
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            startActivity(intent);
            success = true;
        } catch (Exception e) {
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return success;
    }

    public void showAppDialog(int pos) {
        // pos must be a valid index into appList.
        Layoutelements item = (Layoutelements) appList.get(pos);
        dialog = new Dialog(this);
        // No title and a transparent window, so only the inflated layout is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_appmanager, null);
        dialog.setContentView(dialogView);

        Button backupApp = (Button) dialog.findViewById(R.id.tva_backup);
        Button openApp = (Button) dialog.findViewById(R.id.tva_open);
        Button playStore = (Button) dialog.findViewById(R.id.tva_playstore);
        Button showProp = (Button) dialog.findViewById(R.id.tva_property);
        Button uninstallApp = (Button) dialog.findViewById(R.id.tva_unistall);

        ((TextView) dialog.findViewById(R.id.tv_app_name)).setText(item.getAppName());
        // One listener, holding the item and its position, serves all five buttons.
        AppActionListener aal = new AppActionListener(this, item, pos);

        backupApp.setOnClickListener(aal);
        openApp.setOnClickListener(aal);
        playStore.setOnClickListener(aal);
        showProp.setOnClickListener(aal);
        uninstallApp.setOnClickListener(aal);

        dialog.show();
    }


    public void loadApps(boolean preserveScroll) {
        if (preserveScroll) {
            firstVisible = listView.getFirstVisiblePosition();
            // Child 0 is the topmost attached row, so row 12 scrolled 30 px up saves 12 and -30;
            // an empty list has no child and saves 0.
            View view = listView.getChildAt(0);
            firstVisibleTop = view == null ? 0 : view.getTop();
        }

        AppLoadTask task = new AppLoadTask(this, preserveScroll, firstVisibleTop, firstVisible);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmanager);
        appLoader = new AppListLoader(this, true, true);
        loadApps(false);
        loadBannerAd();
        titleText.setText(getString(R.string.app_backup_manage));
    }

}
