/*
 * CPU cooler screen. onCreate starts a running-process scan with this activity as listener, and
 * onScanCompleted turns each AppInfo into a RunningAppInfo row. The cool-down button kills the
 * checked apps' background processes. It then posts RunningListProgressTask at once and
 * RunningListLaunchTask after LAUNCH_DELAY, both given this activity.
 */
package com.lorvono.boost.security2018.Activity;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.adapter.RunningListAdapter;
import com.lorvono.boost.security2018.base.BaseSwipeBackActivity;
import com.lorvono.boost.security2018.model.AppInfo;
import com.lorvono.boost.security2018.model.RunningAppInfo;
import com.lorvono.boost.security2018.service.CoreService;
import com.lorvono.boost.security2018.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * The CPU cooler: lists the running apps and closes the checked ones.
 */
public class RunningListActivity extends BaseSwipeBackActivity
        implements CoreService.OnProcessActionListener, View.OnClickListener {
    /**
     * Milliseconds between starting the progress task and launching the next screen.
     */
    static final long LAUNCH_DELAY = 1000;
    WaveLoadingView waveView;
    private final List apps = new ArrayList();
    private RunningListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_list);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.app_cpu_cooler);
        waveView = (WaveLoadingView) findViewById(R.id.wave_view);
        adapter = new RunningListAdapter(apps);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_running);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_cool_down).setOnClickListener(this);
        CoreService.scanRunProcess(this, this);
    }

    @Override
    public void onScanCompleted(List scanned) {
        // Each scan replaces the list rather than adding to it.
        apps.clear();
        for (Object item : scanned) {
            AppInfo app = (AppInfo) item;
            // Each row keeps cacheSize twice: once formatted for display and once raw, for adding
            // up in onClick.
            apps.add(new RunningAppInfo(app.name, app.icon, StorageUtils.formatSize(app.cacheSize),
                    app.packageName, app.cacheSize, app.checked));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Closes the checked apps, fills the wave, then opens the cool-down screen with the count and
     * the memory freed.
     */
    @Override
    public void onClick(View view) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int count = 0;
        long memory = 0;
        for (Object item : apps) {
            RunningAppInfo app = (RunningAppInfo) item;
            if (app.isChecked()) {
                // This ends only background processes of the package, and the platform requires
                // the KILL_BACKGROUND_PROCESSES permission for it.
                am.killBackgroundProcesses(app.getPackageName());
                // For example, three checked rows with memory 10, 20 and 30 give count 3 and
                // memory 60.
                count++;
                memory += app.getMemory();
            }
        }
        // Created on the UI thread, so both tasks run there, in the order they are posted.
        Handler handler = new Handler();
        handler.post(new RunningListProgressTask(this));
        // count and memory are fixed now, so later changes to apps do not change what the next
        // screen receives.
        handler.postDelayed(new RunningListLaunchTask(this, count, memory), LAUNCH_DELAY);
    }
}
