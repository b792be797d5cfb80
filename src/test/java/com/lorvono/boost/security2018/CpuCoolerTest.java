/*
 * Runs the cooling flow from the running-apps list to the cool-down screen. It uses
 * MemoryBoostTest.Am, so each process reports its pid in megabytes and each kill is recorded in
 * MemoryBoostTest.killed. Tapping toggles rows, and the cool-down button finishes the list a
 * second later and opens the cool-down screen. That screen shows the count and memory of the
 * checked apps, stores the cooling time, and closes itself after another second. The flow runs
 * twice to check that the second screen reports only its own cooling.
 */
package com.lorvono.boost.security2018;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.boost.security2018.Activity.CoolDownActivity;
import com.lorvono.boost.security2018.Activity.RunningListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryBoostTest.Am.class)
public class CpuCoolerTest {
    @Test
    public void coolsTheCheckedAppsAndShowsTheResult() {
        // killed is static and shared with MemoryBoostTest, so it is emptied before this test
        // records kills.
        MemoryBoostTest.killed.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<RunningAppProcessInfo> processes = new ArrayList<>();
        for (String pkg : new String[]{"a.one", "b.two", "c.tri"}) {
            TestApps.install(pkg, pkg, false);
            // Pids 1000, 1100 and 1200 become 1000, 1100 and 1200 MB through the Am shadow. 1100
            // MB shows as "1.1 GB" because 1100 / 1024 ≈ 1.07.
            processes.add(new RunningAppProcessInfo(pkg, 1000 + 100 * processes.size(), null));
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setProcesses(processes);
        RecyclerView rows = open();
        // All rows start checked. Tapping row 1 unchecks b.two, and tapping row 2 twice leaves
        // c.tri checked, so the cooling covers a.one and c.tri.
        tap(rows, 1);
        tap(rows, 2);
        tap(rows, 2);
        assertEquals("a.one 1000.0 MB on|b.two 1.1 GB off|c.tri 1.2 GB on|", rows(rows));
        // 1000 + 1200 = 2200 MB, and 2200 / 1024 ≈ 2.15 is formatted as "2.1 GB".
        ActivityController<CoolDownActivity> first = coolDown(rows, "2", "2.1 GB");
        assertEquals(List.of("a.one", "c.tri"), MemoryBoostTest.killed);
        first.pause().stop().destroy();

        // A closed cool-down screen no longer takes the next cooling's result.
        MemoryBoostTest.killed.clear();
        rows = open();
        // Unchecking a.one and c.tri leaves only b.two: count 1 and 1100 MB, shown as "1.1 GB".
        tap(rows, 0);
        tap(rows, 2);
        coolDown(rows, "1", "1.1 GB");
        assertEquals(List.of("b.two"), MemoryBoostTest.killed);
    }

    private static RecyclerView open() {
        return (RecyclerView) Robolectric.buildActivity(RunningListActivity.class).setup().get()
                .findViewById(R.id.rv_running);
    }

    private static ActivityController<CoolDownActivity> coolDown(RecyclerView rows, String count,
                                                                 String memory) {
        RunningListActivity list = (RunningListActivity) rows.getContext();
        list.findViewById(R.id.btn_cool_down).performClick();
        // The click starts nothing at once. Only after a second of looper time has the list
        // finished and started the cool-down screen.
        assertNull(shadowOf(list).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.isFinishing());
        long before = System.currentTimeMillis();
        // setup() runs the animations to their end.
        ActivityController<CoolDownActivity> controller = Robolectric.buildActivity(
                CoolDownActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        CoolDownActivity cool = controller.get();
        TextView text = (TextView) cool.findViewById(R.id.tv_kill_process);
        assertEquals(cool.getString(R.string.message_cooling, count, memory), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // The screen stores the cooling time under cool_down_time in the cool_down preferences, so
        // it can be no earlier than the clock read taken before the screen was built.
        assertTrue(cool.getSharedPreferences("cool_down", 0).getLong("cool_down_time", 0) >= before);
        assertFalse(cool.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cool.isFinishing());
        return controller;
    }

    private static void tap(RecyclerView rows, int row) {
        // Idles first so the RecyclerView has laid out its rows before getChildAt is called.
        shadowOf(getMainLooper()).idle();
        rows.getChildAt(row).findViewById(R.id.rlv_rootlayout).performClick();
    }

    /**
     * Builds "name size on|off|" for each laid-out row, where on means the check image was created
     * from ic_checkboxon.
     */
    private static String rows(RecyclerView rows) {
        shadowOf(getMainLooper()).idle();
        String text = "";
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            text += ((TextView) row.findViewById(R.id.tv_app_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_app_size)).getText() + " "
                    + (shadowOf(((ImageView) row.findViewById(R.id.cb_item)).getDrawable())
                    .getCreatedFromResId() == R.drawable.ic_checkboxon ? "on" : "off") + "|";
        }
        return text;
    }
}
