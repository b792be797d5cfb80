/*
 * Memory-boost screen. It binds CoreService for its lifetime, shows the scanned apps through
 * MemoryCleanAdapter, and on the clear button frees them through the service. apps is the list the
 * adapter shows, so every change to it is followed by notifyDataSetChanged.
 */
package com.lorvono.boost.security2018.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.adapter.MemoryCleanAdapter;
import com.lorvono.boost.security2018.base.BaseSwipeBackActivity;
import com.lorvono.boost.security2018.model.AppInfo;
import com.lorvono.boost.security2018.service.CoreService;
import com.lorvono.boost.security2018.util.StorageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryClearActivity extends BaseSwipeBackActivity
        implements CoreService.OnProcessActionListener {
    /**
     * Null until set from outside this class; clearing is skipped while it is null.
     */
    CoreService coreService;
    private final MemoryClearServiceConnection connection = new MemoryClearServiceConnection(this);
    private final List apps = new ArrayList();
    private MemoryCleanAdapter adapter;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_clean);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.app_memory_boost);
        resultText = (TextView) findViewById(R.id.tv_result);
        adapter = new MemoryCleanAdapter(this, apps);
        ((ListView) findViewById(R.id.lv_memory)).setAdapter(adapter);
        findViewById(R.id.btn_clear).setOnClickListener(new MemoryClearClickListener(this));
        bindService(new Intent(this, CoreService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void onScanCompleted(List scanned) {
        // Each scan replaces the whole list rather than adding to it.
        apps.clear();
        apps.addAll(scanned);
        adapter.notifyDataSetChanged();
    }

    /**
     * Frees the chosen apps, then shows the memory freed and the apps left.
     */
    void onClearClick() {
        if (coreService == null) {
            return;
        }
        // The whole list goes to the service, and the amount it returns is shown below, formatted
        // by StorageUtils.formatSize.
        long freed = coreService.cleanAllProcess(apps);
        // Iterator.remove drops checked entries without a ConcurrentModificationException; for
        // example 5 apps with 2 checked leave 3 on screen.
        for (Iterator it = apps.iterator(); it.hasNext(); ) {
            if (((AppInfo) it.next()).checked) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
        resultText.setText(getString(R.string.message_memory_freed, StorageUtils.formatSize(freed)));
    }
}
