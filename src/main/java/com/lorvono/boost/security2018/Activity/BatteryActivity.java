package com.lorvono.boost.security2018.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;
import com.lorvono.boost.security2018.base.BaseSwipeBackActivity;
import com.lorvono.boost.security2018.util.AdPolicy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import me.itangqi.waveloadingview.WaveLoadingView;

public class BatteryActivity extends BaseSwipeBackActivity {
    private InterstitialAd interstitialAd;
    TextView firstLine2;
    TextView secondLine2;
    TextView firstLine1;
    TextView secondLine1;
    WaveLoadingView waveView;
    TextView percentText;
    TextView titleText;
    private Button boostButton;
    private AdView adView;

    boolean adVisible = false;
    Handler mainHandler;
    Handler pollHandler;
    boolean isCharging=false;
    int pendingLevel;

    /**
     * Maps a BatteryManager health code to a label. Any code not listed gives "Unknown", including
     * the default of 0 used when the extra is missing.
     */
    String healthText(int health) {
        String text = "Unknown";
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                text = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                text = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                text = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                text = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                text = "Failure";
                break;
        }
        return text;
    }

    Runnable refreshTask = new Runnable() {
        public void run() {
            mainHandler.postDelayed(this, 5000);
        }
    };

    private void setBoostEnabled(boolean isEnabled) {
        boostButton.setEnabled(isEnabled);
    }

    private View.OnClickListener boostListener = new View.OnClickListener() {
        public void onClick(View view) {
            BatteryActivity.this.toggleAd();
        }
    };

    Runnable delayTask = new Runnable() {
        public void run() {
            BatteryActivity.this.setBoostEnabled(true);
        }
    };

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            int status = intent.getIntExtra("status", 0);
            int plugged = intent.getIntExtra("plugged", 0);
            // Each reading goes to its own line, for this broadcast; the percentage is set below.
            new BatteryChangeReceiver(BatteryActivity.this).onReceive(context, intent);

            // Integer percentage of level over scale. For example, level 45 with scale 50 gives
            // 90. A missing scale defaults to 100.
            int slevel = (level * 100) / scale;


            // The flag follows this broadcast's charging status.
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

            // pendingLevel keeps the measured percentage before the charging override replaces the
            // displayed value.
            pendingLevel = slevel;

            // While charging, the display is pinned at 99 whatever the measured level.
            if (isCharging) {
                slevel=99;
            }

            waveView.setProgressValue(slevel);
            percentText.setText("" + slevel + "%");


            // Only AC and USB count as plugged in, and every other source takes the unplugged
            // branch. AC alone starts another worker thread, once per broadcast.
            if ((plugged == BatteryManager.BATTERY_PLUGGED_AC) || (plugged == BatteryManager.BATTERY_PLUGGED_USB)) {
                isCharging = true;
                if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                    startWorker();
                }
            } else {
                isCharging=false;
                setBoostEnabled(true);
            }


        }
    };

    final void loadInterstitialAd() {

        // Each failed load or closed ad replaces this handler. Any message it handles re-enables
        // the boost button and requests a new interstitial.
        pollHandler = new Handler() {
            public void handleMessage(Message message) {
                setBoostEnabled(true);
                loadInterstitial();

            }
        };
    }

    // Alternates between showing the interstitial and skipping it.
    final void toggleAd() {
        // Skips the ad when initAds made none. adVisible flips even when no ad is loaded, so a
        // press with nothing ready still uses up the showing turn.
        if (adVisible) {
            adVisible = false;
        } else {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            adVisible = true;
        }
    }

    final void initAds() {

        // Both the interstitial and the banner are set up only when AdPolicy allows ads. Otherwise
        // interstitialAd stays null.
        if (AdPolicy.canShowAds(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.batteryactivity_interstitial_ad_unit_id));
            // After a failed load or a close, the handler is rebuilt rather than a new ad being
            // requested directly.
            interstitialAd.setAdListener(new AdListener() {
                public void onAdFailedToLoad(int errorCode) {
                    loadInterstitialAd();
                }

                public void onAdClosed() {
                    loadInterstitialAd();
                }
            });
            loadInterstitial();
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * interstitialAd must already exist. Only initAds and the handler call this.
     */
    final void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Starts a new thread on every call, from onCreate and on each AC broadcast. Any exception
     * while creating or starting it is swallowed.
     */
    public void startWorker() {
        try {
            new Thread(new BatteryWorker(this)).start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        mainHandler = new Handler();
        firstLine1 = (TextView) findViewById(R.id.layout_first_1_t2);
        firstLine2 = (TextView) findViewById(R.id.layout_first_2_t2);
        secondLine1 = (TextView) findViewById(R.id.layout_second_1_t2);
        secondLine2 = (TextView) findViewById(R.id.layout_second_2_t2);
        this.waveView = (WaveLoadingView) findViewById(R.id.radial_view);
        boostButton = (Button) findViewById(R.id.btn_battery_boost);
        boostButton.setOnClickListener(boostListener);
        percentText = (TextView) findViewById(R.id.tv_percent);
        titleText.setText(getString(R.string.app_battery_saver));
        initAds();

        startWorker();
    }

    @Override
    protected void onDestroy() {
        // The banner that initAds loaded is released with the screen.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the menu key release so it is never passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The receiver is registered in onResume and unregistered here, keeping the two
            // paired. The catch covers unregistering a receiver that is not registered.
            if (batteryReceiver != null)
                unregisterReceiver(batteryReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state right
        // after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
