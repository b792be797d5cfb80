/*
 * Opens the battery screen against sticky ACTION_BATTERY_CHANGED broadcasts and checks each
 * reading it shows: wave level, percentage, voltage, temperature, health and technology. It also
 * checks how the boost button treats the interstitial ad. open() first lets only the activity's
 * worker thread report the sticky state, then completes the lifecycle so the receiver takes later
 * broadcasts. send() replaces the sticky state and idles so the receiver runs. screen() joins the
 * wave progress and four text lines with "|" so one assertion covers a whole reading.
 */
package com.lorvono.boost.security2018;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvono.boost.security2018.Activity.BatteryActivity;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {
    private BatteryActivity a;

    /**
     * Builds a broadcast with the extras the screen reads. As the platform's battery extras
     * define, voltage is in millivolts and temperature in tenths of a degree Celsius.
     */
    private static Intent battery(int level, int scale, int status, int plugged, int health, int voltage,
                                  int temperature, String technology) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale)
                .putExtra("status", status).putExtra("plugged", plugged).putExtra("health", health)
                .putExtra("voltage", voltage).putExtra("temperature", temperature).putExtra("technology", technology);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // BatteryWorker is a real thread: idles until its post has shown the expected text.
    private void await(int id, String expected) throws InterruptedException {
        // Polls at most 200 times with a 10 ms sleep, about two seconds. On timeout it simply
        // returns, and the caller's assertion reports the mismatch.
        for (int i = 0; i < 200 && !text(id).equals(expected); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Reads the private interstitialAd field by reflection; it is null when the activity made no
     * ad.
     */
    private InterstitialAd ad() throws Exception {
        Field f = BatteryActivity.class.getDeclaredField("interstitialAd");
        f.setAccessible(true);
        return (InterstitialAd) f.get(a);
    }

    // Until onResume registers the receiver, only BatteryWorker, started in onCreate, shows the state.
    private void open() throws Exception {
        // Level 45 of scale 50 gives 90%. 4123 mV shows as 4.1 V, and 310 as 31°C; 31 × 9 / 5 + 32
        // = 87.8, shown as 87°F.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(45, 50,
                BatteryManager.BATTERY_STATUS_DISCHARGING, 0, BatteryManager.BATTERY_HEALTH_GOOD, 4123, 310, "Li-ion"));
        ActivityController<BatteryActivity> controller = Robolectric.buildActivity(BatteryActivity.class).create();
        a = controller.get();
        await(R.id.tv_percent, "90%");
        assertEquals("90 90% 4.1 V|31\u00B0C / 87\u00B0F|Good|Li-ion", screen());
        controller.start().postCreate(null).resume().visible();
    }

    @Test
    public void onlyFirstOfTwoBoostsShowsTheAd() throws Exception {
        open();
        // The stand-in ad is loaded until shown; it is reloaded before the second press.
        View boost = a.findViewById(R.id.btn_battery_boost);
        assertTrue(ad().isLoaded());
        boost.performClick();
        // The first press shows the loaded ad, so it is no longer loaded. After the reload, the
        // second press leaves it loaded because only the first boost shows the ad.
        assertFalse(ad().isLoaded());
        ad().loadAd(new AdRequest.Builder().build());
        boost.performClick();
        assertTrue(ad().isLoaded());
    }

    @Test
    public void eachLineShowsItsReadingOfTheLatestState() throws Exception {
        open();
        // 3912 mV shows as 3.9 V, and 405 tenths as 40°C, which is 104°F.
        send(battery(37, 50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB,
                BatteryManager.BATTERY_HEALTH_OVERHEAT, 3912, 405, "Li-poly"));
        // Pinned at 99 while this state says charging.
        assertEquals("99 99% 3.9 V|40\u00B0C / 104\u00B0F|Over Heat|Li-poly", screen());
        // 18 of 60 is 30%. 3655 mV shows as 3.7 V, so voltage is rounded, not truncated. 287 shows
        // as 28°C, and 28 × 9 / 5 + 32 = 82.4 gives 82°F.
        send(battery(18, 60, BatteryManager.BATTERY_STATUS_DISCHARGING, 0,
                BatteryManager.BATTERY_HEALTH_GOOD, 3655, 287, "Li-ion"));
        assertEquals("30 30% 3.7 V|28\u00B0C / 82\u00B0F|Good|Li-ion", screen());
    }

    private void send(Intent state) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(state);
        shadowOf(getMainLooper()).idle();
    }

    private String screen() throws Exception {
        // progressValue is private to WaveLoadingView and is read by reflection to get the level
        // the wave was set to.
        Field wave = WaveLoadingView.class.getDeclaredField("progressValue");
        wave.setAccessible(true);
        return wave.get(a.findViewById(R.id.radial_view)) + " " + text(R.id.tv_percent) + " "
                + text(R.id.layout_first_1_t2) + "|" + text(R.id.layout_first_2_t2) + "|"
                + text(R.id.layout_second_1_t2) + "|" + text(R.id.layout_second_2_t2);
    }

    @Test
    public void withoutNetworkNoAdIsMadeAndBoostDoesNothing() throws Exception {
        // With no active network the activity creates no interstitial and hides the banner. The
        // boost click must then complete without an ad.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        a.findViewById(R.id.btn_battery_boost).performClick();
        assertNull(ad());
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
    }
}
