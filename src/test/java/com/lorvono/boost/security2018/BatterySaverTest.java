package com.lorvono.boost.security2018;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvono.boost.security2018.Activity.BatteryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {
    private BatteryActivity a;

    private Intent battery(int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 90).putExtra("scale", 100)
                .putExtra("status", status).putExtra("plugged", plugged).putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra("voltage", 4123).putExtra("temperature", 310).putExtra("technology", "Li-ion");
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // BatteryWorker is a real thread: idles until its post has shown the expected text.
    private void await(int id, String expected) throws InterruptedException {
        for (int i = 0; i < 200 && !text(id).equals(expected); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private InterstitialAd ad() throws Exception {
        Field f = BatteryActivity.class.getDeclaredField("interstitialAd2");
        f.setAccessible(true);
        return (InterstitialAd) f.get(a);
    }

    private void open() throws InterruptedException {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        await(R.id.layout_first_1_t2, "4.1 V");
    }

    @Test
    public void showsBatteryStateAndOnlyFirstOfTwoBoostsShowsTheAd() throws Exception {
        open();
        assertEquals("90%", text(R.id.tv_percent));
        assertEquals("4.1 V", text(R.id.layout_first_1_t2));
        assertEquals("Good", text(R.id.layout_second_1_t2));
        // The stand-in ad is loaded until shown; it is reloaded before the second press.
        View boost = a.findViewById(R.id.btn_battery_boost);
        assertTrue(ad().isLoaded());
        boost.performClick();
        assertFalse(ad().isLoaded());
        ad().loadAd(new AdRequest.Builder().build());
        boost.performClick();
        assertTrue(ad().isLoaded());
    }

    @Test
    public void chargingOnAcShows99() throws Exception {
        open();
        BroadcastReceiver r = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().get(0).getBroadcastReceiver();
        r.onReceive(a, battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        assertEquals("99%", text(R.id.tv_percent));
        assertEquals("Li-ion", text(R.id.layout_first_1_t2));
        assertEquals("Good", text(R.id.layout_second_1_t2));
        // Lets the worker started on AC post before the test ends.
        await(R.id.layout_first_1_t2, "4.1 V");
    }

    @Test
    public void withoutNetworkNoAdIsMadeAndBoostDoesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        a.findViewById(R.id.btn_battery_boost).performClick();
        assertNull(ad());
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
    }
}
