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
        MemoryBoostTest.killed.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        List<RunningAppProcessInfo> processes = new ArrayList<>();
        for (String pkg : new String[]{"a.one", "b.two", "c.tri"}) {
            TestApps.install(pkg, pkg, false);
            processes.add(new RunningAppProcessInfo(pkg, 1000 + 100 * processes.size(), null));
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setProcesses(processes);
        RunningListActivity list = Robolectric.buildActivity(RunningListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_running);
        tap(rows, 1);
        tap(rows, 2);
        tap(rows, 2);
        assertEquals("a.one 1000.0 MB on|b.two 1.1 GB off|c.tri 1.2 GB on|", rows(rows));

        list.findViewById(R.id.btn_cool_down).performClick();
        assertEquals(List.of("a.one", "c.tri"), MemoryBoostTest.killed);
        assertNull(shadowOf(list).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.isFinishing());
        long before = System.currentTimeMillis();
        // setup() runs the animations to their end.
        CoolDownActivity cool = Robolectric.buildActivity(CoolDownActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView text = (TextView) cool.findViewById(R.id.tv_kill_process);
        assertEquals(cool.getString(R.string.message_cooling, "2", "2.1 GB"), text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(cool.getSharedPreferences("cool_down", 0).getLong("cool_down_time", 0) >= before);
        assertFalse(cool.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cool.isFinishing());
    }

    private static void tap(RecyclerView rows, int row) {
        shadowOf(getMainLooper()).idle();
        rows.getChildAt(row).findViewById(R.id.rlv_rootlayout).performClick();
    }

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
