/*
 * Checks the memory-clear screen. It should list installed, non-ignored apps that have running
 * processes, with their memory, let rows be unchecked, and kill only the checked ones when
 * cleared. The nested Am shadow makes memory predictable, with pid n reporting n MB, and records
 * each kill in the static killed list, which CpuCoolerTest also reads. open() gives the i-th
 * process pid 2i + 3, so a process's memory follows from its position in the argument list.
 */
package com.lorvono.boost.security2018;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.os.Debug;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvono.boost.security2018.Activity.MemoryClearActivity;
import com.lorvono.boost.security2018.database.IgnoreListDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryBoostTest.Am.class)
public class MemoryBoostTest {
    /**
     * Every test that uses Am shares this list, including CpuCoolerTest, so it is cleared before
     * each test.
     */
    static final List<String> killed = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A process uses its pid in MB; kills are recorded. */
    @Implements(ActivityManager.class)
    public static class Am extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo m = new Debug.MemoryInfo();
            // otherPss is in kilobytes, so pid × 1024 kB is pid MB. Only the first pid is read and
            // one entry is returned, so each call reports a single process.
            m.otherPss = pids[0] * 1024;
            return new Debug.MemoryInfo[]{m};
        }

        @Implementation
        protected void killBackgroundProcesses(String pkg) {
            killed.add(pkg);
        }
    }

    @Before
    public void setUp() {
        killed.clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void listsAppsNotIgnoredAndClearsTheChosen() {
        for (String pkg : new String[]{"a.one", "b.two", "c.ign"}) {
            TestApps.install(pkg, pkg, false);
        }
        // Writing c.ign into the ignore table before the activity starts keeps it off the list,
        // even though it is installed and running.
        new IgnoreListDatabase(app).getWritableDatabase()
                .execSQL("insert into ignoreListTable(package) values('c.ign')");
        // Pids 3, 5 and 7 give 3.0, 5.0 and 7.0 MB; c.ign's 7 MB never appears.
        ListView list = open("a.one", "b.two", "c.ign");
        assertEquals("a.one 3.0 MB true|b.two 5.0 MB true|", rows(list));
        // Unchecking b.two once and tapping a.one twice leaves only a.one chosen. Clearing then
        // kills a.one, frees 3.0 MB and leaves b.two on the list.
        radio(list, 1);
        radio(list, 0);
        radio(list, 0);
        assertEquals("a.one 3.0 MB true|b.two 5.0 MB false|", rows(list));

        clear(list, "3.0 MB");
        assertEquals(List.of("a.one"), killed);
        assertEquals("b.two 5.0 MB false|", rows(list));
    }

    @Test
    public void listsEachOtherInstalledAppOnceByLabelWithAllItsMemory() {
        TestApps.install("a.one", "Beta", false);
        TestApps.install("z.zed", "Alpha", false);
        // a.one runs two processes: 3 MB and 11 MB.
        ListView list = open("a.one", app.getPackageName(), "unknown", "z.zed", "a.one:remote");
        // z.zed, labelled Alpha, is listed before a.one, labelled Beta. Clearing both frees 9 + 14
        // = 23 MB.
        assertEquals("z.zed 9.0 MB true|a.one 14.0 MB true|", rows(list));
        clear(list, "23.0 MB");
        assertEquals(List.of("z.zed", "a.one"), killed);
    }

    @Test
    public void nothingRunningListsAndClearsNothing() {
        // With no processes the list is empty, and clearing reports "0 B" without killing
        // anything.
        ListView list = open();
        assertEquals("", rows(list));
        clear(list, "0 B");
        assertEquals(List.of(), killed);
    }

    private ListView open(String... processes) {
        List<RunningAppProcessInfo> list = new ArrayList<>();
        for (int i = 0; i < processes.length; i++) {
            // Pid 2i + 3: the first process gets 3, the second 5, and so on.
            list.add(new RunningAppProcessInfo(processes[i], 2 * i + 3, null));
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(list);
        return (ListView) Robolectric.buildActivity(MemoryClearActivity.class).setup().get()
                .findViewById(R.id.lv_memory);
    }

    /**
     * Presses clear and compares the result text with message_memory_freed filled with the
     * expected amount.
     */
    private void clear(ListView list, String freed) {
        View screen = list.getRootView();
        screen.findViewById(R.id.btn_clear).performClick();
        assertEquals(app.getString(R.string.message_memory_freed, freed),
                ((TextView) screen.findViewById(R.id.tv_result)).getText().toString());
    }

    private static void radio(ListView list, int row) {
        // Idles so the rows exist before the radio is clicked; each click toggles that row's
        // choice.
        shadowOf(getMainLooper()).idle();
        list.getChildAt(row).findViewById(R.id.choice_radio).performClick();
    }

    private static String rows(ListView list) {
        shadowOf(getMainLooper()).idle();
        String rows = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows += ((TextView) row.findViewById(R.id.name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.memory)).getText() + " "
                    + ((RadioButton) row.findViewById(R.id.choice_radio)).isChecked() + "|";
        }
        return rows;
    }
}
