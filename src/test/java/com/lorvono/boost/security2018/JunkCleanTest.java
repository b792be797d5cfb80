/*
 * Fills external storage with files under Android/data/<package> and opens the junk-clean screen
 * to check that it lists each app's cache total. It then cleans and checks three things: only
 * cache files were deleted, the freed total is shown, and the list is empty. AsyncTasks run
 * inline, and rows() makes the list create its child views before reading them.
 */
package com.lorvono.boost.security2018;

import android.app.*;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.*;

import com.lorvono.boost.security2018.Activity.JunkCleanActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void listsCachesThenCleanDeletesThemAndShowsFreedTotal() throws Exception {
        TestApps.install("a.one", "One", false);
        TestApps.install("b.two", "Two", false);
        TestApps.install("c.three", "Three", false);
        // a.one has 1000 + 500 bytes, one file of them in a nested folder, so its row shows 1500;
        // b.two shows 3000.
        List<File> junk = asList(write("a.one/cache/x", 1000), write("a.one/cache/d/y", 500),
                write("b.two/cache/z", 3000));
        // c.three has data only outside cache plus an empty cache folder, so it gets no row.
        File kept = write("c.three/files/k", 70);
        new File(kept.getParentFile().getParentFile(), "cache").mkdir();

        JunkCleanActivity activity = open();
        assertEquals(asList("One " + size(1500), "Two " + size(3000)), rows(activity));

        // The click opens a ProgressDialog through the fragment manager, and it shows only once
        // the pending transactions run.
        activity.findViewById(R.id.btn_clean).performClick();
        activity.getFragmentManager().executePendingTransactions();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        activity.showProgress();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(getMainLooper()).idle();
        // By now the cleaning has finished: the dialog is closed, the 4500 bytes of cache are
        // gone, and the kept file remains.
        assertFalse(progress.isShowing());
        assertTrue(kept.exists() && junk.stream().noneMatch(File::exists));
        assertEquals(activity.getString(R.string.message_junk_freed, size(4500)),
                ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        assertEquals(asList(), rows(activity));
        // A freshly opened screen also lists nothing, so the files really are gone from storage
        // and not just from the adapter.
        assertEquals(asList(), rows(open()));
    }

    private static File write(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /**
     * Uses the platform's short size formatter, so the expected texts match whatever units the
     * screen produces.
     */
    private static String size(int n) {
        return Formatter.formatShortFileSize(RuntimeEnvironment.getApplication(), n);
    }

    private static JunkCleanActivity open() {
        return Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
    }

    private static List<String> rows(JunkCleanActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_junk);
        // populateItems makes the ListView create its child rows, which the loop then reads
        // through getChildCount.
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.app_size)).getText());
        }
        return rows;
    }
}
