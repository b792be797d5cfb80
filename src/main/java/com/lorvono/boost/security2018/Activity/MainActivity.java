/*
 * Home screen that gives each card a HomeItemClickListener for its feature screen.
 */
package com.lorvono.boost.security2018.Activity;

import android.os.Bundle;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.base.BaseActivity;

/**
 * The home screen: one card for each feature screen.
 */
public class MainActivity extends BaseActivity {
    /**
     * Parallel to SCREENS: the card at index i opens SCREENS[i], so card_cpu at index 2 opens
     * RunningListActivity. Both arrays must keep the same length and order.
     */
    private static final int[] CARD_IDS = {R.id.card_memory, R.id.card_junk, R.id.card_cpu,
            R.id.card_battery, R.id.card_autostart, R.id.card_appmanager, R.id.card_software};
    private static final Class<?>[] SCREENS = {MemoryClearActivity.class, JunkCleanActivity.class,
            RunningListActivity.class, BatteryActivity.class, BootManageActivity.class,
            AppManagerActivity.class, SoftwareManageActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The loop follows CARD_IDS, so a shorter SCREENS array would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < CARD_IDS.length; i++) {
            findViewById(CARD_IDS[i]).setOnClickListener(new HomeItemClickListener(this, SCREENS[i]));
        }
    }
}
