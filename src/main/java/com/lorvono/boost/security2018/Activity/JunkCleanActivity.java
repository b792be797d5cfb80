/*
 * Junk-clean screen. It binds CleanerService in onCreate, unbinds it in onDestroy, and receives
 * the service's scan and clean callbacks as its OnActionListener. Scan results fill caches, the
 * same list the adapter shows, and the clean button reaches onClearClick through
 * JunkCleanClickListener.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.adapter.RubbishCleanAdapter;
import com.lorvono.boost.security2018.base.BaseSwipeBackActivity;
import com.lorvono.boost.security2018.service.CleanerService;

import java.util.ArrayList;
import java.util.List;

public class JunkCleanActivity extends BaseSwipeBackActivity
        implements CleanerService.OnActionListener {
    /**
     * Null until set from outside this class; onClearClick does nothing while it is null.
     */
    CleanerService cleanerService;
    boolean alreadyScanned = false;
    private final JunkCleanServiceConnection connection = new JunkCleanServiceConnection(this);
    /**
     * The very list the adapter shows, so every change to it is followed by notifyDataSetChanged.
     */
    private final List caches = new ArrayList();
    private RubbishCleanAdapter adapter;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.app_junk_clean);
        resultText = (TextView) findViewById(R.id.tv_result);
        adapter = new RubbishCleanAdapter(this, caches);
        ListView listView = (ListView) findViewById(R.id.lv_junk);
        listView.setAdapter(adapter);
        // The adapter also handles row taps.
        listView.setOnItemClickListener(adapter);
        findViewById(R.id.btn_clean).setOnClickListener(new JunkCleanClickListener(this));
        bindService(new Intent(this, CleanerService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Unbound before super.onDestroy, while the activity that bound the connection is still
        // alive.
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void onScanStarted() {
        resultText.setText(R.string.message_scanning);
    }

    @Override
    public void onScanCompleted(List apps) {
        alreadyScanned = true;
        // Replaces the previous results instead of adding to them, so a rescan shows no
        // duplicates.
        caches.clear();
        caches.addAll(apps);
        adapter.notifyDataSetChanged();
        // The item count fills the message, for example 12 when the scan returned 12 entries.
        resultText.setText(getString(R.string.message_junk_found, caches.size()));
    }

    @Override
    public void onCleanCompleted(long cacheSize) {
        // Closes the progress dialog that onClearClick opened.
        dismissProgress();
        caches.clear();
        adapter.notifyDataSetChanged();
        resultText.setText(getString(R.string.message_junk_freed,
                Formatter.formatShortFileSize(this, cacheSize)));
    }

    void onClearClick() {
        // No clean starts while a scan runs, and the click is then ignored without any message.
        if (cleanerService != null && !cleanerService.isScanning()) {
            showProgress(getString(R.string.message_cleaning));
            cleanerService.cleanCache();
        }
    }
}
