/*
 * RecyclerView adapter for the running-apps list. Each row is an AppItemViewHolder inflated from
 * running_row and shows a RunningAppInfo's name, size text, icon and a checkbox image chosen by
 * its checked flag. The row's root stores its position as a tag, and RunningItemClickListener
 * reads it to toggle that item and redraw.
 */
package com.lorvono.boost.security2018.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.model.RunningAppInfo;

import java.util.List;

/**
 * RecyclerView-style adapter for running apps; each override hands off to the named methods
 * below.
 */
public class RunningListAdapter extends RecyclerView.Adapter {
    List items;

    public RunningListAdapter(List items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRunningHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRunningRow((AppItemViewHolder) holder, position);
    }

    public void bindRunningRow(AppItemViewHolder holder, int position) {
        RunningAppInfo info = (RunningAppInfo) this.items.get(position);
        // The tag is rewritten on every bind because recycled holders move between positions, and
        // the click listener relies on it.
        holder.rootLayout.setTag(position);
        holder.sizeText.setText(info.getSizeText());
        holder.nameText.setText(info.getName());
        holder.iconView.setImageDrawable(info.getIcon());
        // Both images are set explicitly, so a recycled holder never keeps the previous item's
        // checkbox.
        if (!info.isChecked()) {
            holder.checkBox.setImageResource(R.drawable.ic_checkboxoff);
        } else {
            holder.checkBox.setImageResource(R.drawable.ic_checkboxon);
        }

        holder.rootLayout.setOnClickListener(new RunningItemClickListener(this));
    }

    public AppItemViewHolder createRunningHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        return new AppItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.running_row, parent, false));
    }
}
