/*
 * Holds one row of a RecyclerView list built by RunningListAdapter, so the row's checkbox image,
 * icon, name, size text and root layout are looked up once when the holder is made rather than on
 * every bind.
 */
package com.lorvono.boost.security2018.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;

public class AppItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that created this holder, kept so row code can reach it.
     */
    final RunningListAdapter owner;
    public RelativeLayout rootLayout;
    public ImageView checkBox;
    public ImageView iconView;
    public TextView nameText;
    public TextView sizeText;

    /**
     * Each findViewById cast assumes the inflated row layout declares these ids with these view
     * types; a different type throws ClassCastException here.
     */
    public AppItemViewHolder(RunningListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.checkBox = (ImageView) view.findViewById(R.id.cb_item);
        this.sizeText = (TextView) view.findViewById(R.id.tv_app_size);
        this.nameText = (TextView) view.findViewById(R.id.tv_app_name);
        this.iconView = (ImageView) view.findViewById(R.id.imv_app_icon);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rlv_rootlayout);
    }
}
