/*
 * Toggles the checked state of the running app whose position the clicked row carries as its tag,
 * then redraws the list. One listener class serves any row, because the position is read when the
 * click happens.
 */
package com.lorvono.boost.security2018.adapter;

import android.view.View;

import com.lorvono.boost.security2018.model.RunningAppInfo;

class RunningItemClickListener implements View.OnClickListener {
    RunningListAdapter adapter;

    RunningItemClickListener(RunningListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // bindRunningRow sets this tag to the position, so it reflects the row's most recent
        // binding.
        Integer position = (Integer) v.getTag();
        RunningAppInfo appInfo = (RunningAppInfo) adapter.items.get(position.intValue());
        appInfo.setChecked(!appInfo.isChecked());
        adapter.notifyDataSetChanged();
    }
}
