/*
 * Drives the start-up path under Robolectric: the splash screen starts the home screen and
 * finishes itself once the main looper is advanced by two seconds, and the home screen built from
 * that same intent opens the battery screen from its card. Recreating home then swaps the old
 * instance for the new one in the list held by ActivityStack.getInstance(). Each step uses the
 * previous step's activity or intent, so the order matters.
 */
package com.lorvono.boost.security2018;

import android.content.Intent;

import com.lorvono.boost.security2018.Activity.BatteryActivity;
import com.lorvono.boost.security2018.Activity.MainActivity;
import com.lorvono.boost.security2018.Activity.SplashActivity;
import com.lorvono.boost.security2018.base.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeAfterItsDelayAndHomeCardsOpenTheirScreens() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Checked before the looper moves, so a start made at once rather than after the delay
        // fails here.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Posted tasks run only when the looper is advanced; a splash delay over two seconds
        // leaves next null and fails on the line below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The captured intent starts home exactly as the splash asked.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.card_battery).performClick();
        assertEquals(BatteryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Recreation destroys the old home without finish(): it leaves the stack all the same.
        home.recreate();
        // main still refers to the destroyed instance, while home.get() now returns the recreated
        // one.
        assertFalse(ActivityStack.getInstance().list.contains(main));
        assertTrue(ActivityStack.getInstance().list.contains(home.get()));
    }
}
