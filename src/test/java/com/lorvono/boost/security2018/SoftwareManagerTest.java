/*
 * Checks that the software manager lists user apps with their APK sizes. It also checks that the
 * uninstall button's ripple draws at the touch point and starts the platform's delete request for
 * that package. install writes an APK of the given byte count and points the app's sourceDir at
 * it, so the size column comes from that file. Rows are keyed by "label size" so the checks do not
 * depend on list order.
 */
package com.lorvono.boost.security2018;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.*;
import android.widget.*;

import com.lorvono.boost.security2018.Activity.SoftwareManageActivity;
import com.lorvono.boost.security2018.views.RippleView;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftwareManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsUserAppsAndUninstallTapRipplesAndAsksToUninstall() throws Exception {
        install("a.one", "One", 700, false);
        install("b.two", "Two", 1536, false);
        install("s.sys", "Sys", 10, true);
        SoftwareManageActivity activity = Robolectric.buildActivity(SoftwareManageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_software);
        shadowOf(list).populateItems();
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.app_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.app_size)).getText(), row);
        }
        // 700 bytes shows as "700 B", and 1536 bytes as "1.5 KB" because 1536 / 1024 = 1.5.
        assertTrue(rows.containsKey("One 700 B") && rows.containsKey("Two 1.5 KB"));
        // s.sys is a system app, so no row may mention Sys.
        assertFalse(rows.keySet().toString().contains("Sys"));

        View button = rows.get("Two 1.5 KB").findViewById(R.id.riple_uninstall);
        assertFalse(draw(button).hasDrawnCircle());
        // A down and an up at (5, 6), 50 ms apart, must draw a circle centred on that point and
        // start ACTION_DELETE with the package URI.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 6, 0));
        ShadowCanvas.CirclePaintHistoryEvent circle = draw(button).getDrawnCircle(0);
        assertEquals("5.0 6.0", circle.centerX + " " + circle.centerY);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE + " package:b.two", intent.getAction() + " " + intent.getDataString());

        // A ripple around a plain View, outside any list row, still draws its circle when touched.
        RippleView plain = new RippleView(activity);
        plain.addView(new View(activity));
        plain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        plain.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(draw(plain).hasDrawnCircle());
    }

    private void install(String pkg, String label, int size, boolean system) throws Exception {
        File apk = tmp.newFile(pkg + ".apk");
        Files.write(apk.toPath(), new byte[size]);
        TestApps.install(pkg, label, system).applicationInfo.sourceDir = apk.getPath();
    }

    private static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas();
        view.draw(canvas);
        // A ripple frame restores what it saved on the canvas it was given.
        assertEquals(1, canvas.getSaveCount());
        return shadowOf(canvas);
    }
}
