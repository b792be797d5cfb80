/*
 * Robolectric tests for AppManagerActivity's app list and the dialog each row opens. Each test
 * installs fake packages through ShadowPackageManager, with an APK file, archive info and an icon
 * bitmap when asked. It then opens the activity, records each row by its title and waits until the
 * named rows show the exact bitmaps registered. tap opens a row's dialog, presses one button and
 * returns the intent the activity started. The tests compare that intent's action and data with
 * the expected ones.
 */
package com.lorvono.boost.security2018;

import android.app.Dialog;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.os.Environment;
import android.view.View;
import android.widget.*;

import com.lorvono.boost.security2018.Activity.AppManagerActivity;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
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
public class AppManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Every fake install goes through this shadow of the application's package manager.
     */
    private final ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    /**
     * Keyed by label, so open can check the shown icon is the very bitmap registered.
     */
    private final Map<String, Bitmap> icons = new HashMap<>();
    private AppManagerActivity activity;
    /**
     * Keeps insertion order, so rows can be read back in list order.
     */
    private final Map<String, View> rows = new LinkedHashMap<>();

    @Before
    public void setUp() {
        // Runs AsyncTask work on the calling thread, so background loading happens inside the
        // test; open still idles the main looper for posted results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void listsAppsWithIconsAndRowDialogBacksUpOpensAndUninstalls() throws Exception {
        // Installed out of order with mixed-case labels. The list is expected sorted by label
        // ignoring case, each row showing its install time as a yyyy-MM-dd date.
        install("g.gamma", "Gamma", 1583236800000L, true);
        install("a.alpha", "alpha", 1577880000000L, true);
        install("b.beta", "Beta", 1580644800000L, true);
        // Only b.beta gets a launcher activity, so only its Open button can start something.
        ComponentName main = new ComponentName("b.beta", "b.beta.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        open("alpha", "Beta", "Gamma");
        List<String> shown = new ArrayList<>();
        rows.forEach((name, row) -> shown.add(name + " " + text(row, R.id.date)));
        // The third row is the app under test, installed in the Robolectric environment. Its label
        // sorts between Beta and Gamma, so it is checked by prefix and removed before comparing.
        assertTrue(shown.remove(2).startsWith("Boost Security"));
        assertEquals(asList("alpha 2020-01-01", "Beta 2020-02-02", "Gamma 2020-03-03"), shown);

        // The backup is expected at AppBackup/<package>.apk on external storage, holding the same
        // bytes as the fake APK.
        tap("Beta", R.id.tva_backup);
        File copy = new File(Environment.getExternalStorageDirectory(), "AppBackup/b.beta.apk");
        assertEquals("b.beta", new String(Files.readAllBytes(copy.toPath())));
        // The success toast names the copy's path.
        assertEquals(activity.getString(R.string.message_backup_done, copy.getPath()),
                ShadowToast.getTextOfLatestToast());
        // Open is expected to start the launcher component registered above.
        assertEquals(main, tap("Beta", R.id.tva_open).getComponent());
        // Each store, details and uninstall button must start an intent whose action and data
        // string match exactly.
        started("android.intent.action.VIEW market://details?id=b.beta", R.id.tva_playstore);
        started("android.settings.APPLICATION_DETAILS_SETTINGS package:b.beta", R.id.tva_property);
        started("android.intent.action.DELETE package:b.beta", R.id.tva_unistall);
    }

    @Test
    public void missingApkFailsBackupNotIconsAndNoLauncherOpensNothing() throws Exception {
        // g.gone gets no APK file and no icon; k.kept gets both. An install time of 0 is enough
        // here.
        install("g.gone", "Gone", 0, false);
        install("k.kept", "Kept", 0, true);
        // Only Kept is waited on, since Gone has no registered bitmap to appear.
        open("Kept");
        // With no source file to copy, the failure toast shows and no backup file is left behind.
        tap("Gone", R.id.tva_backup);
        assertEquals(activity.getString(R.string.message_backup_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "AppBackup/g.gone.apk").exists());
        // Null means nothing was started, because Gone has no launcher activity.
        assertNull(tap("Gone", R.id.tva_open));
    }

    private void install(String pkg, String label, long installed, boolean apk) throws Exception {
        // The APK lives in the temporary folder, which the rule removes after each test.
        String path = tmp.getRoot() + "/" + pkg + ".apk";
        // The PackageInfo from TestApps.install then gets this APK path and install time.
        PackageInfo info = TestApps.install(pkg, label, false);
        info.applicationInfo.sourceDir = path;
        info.firstInstallTime = installed;
        // Without apk, sourceDir points at a file that never exists and no icon is registered.
        if (apk) {
            Files.write(new File(path).toPath(), pkg.getBytes());
            pm.setPackageArchiveInfo(path, info);
            icons.put(label, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            pm.setUnbadgedApplicationIcon(pkg, new BitmapDrawable(null, icons.get(label)));
        }
    }

    private void open(String... withIcons) throws Exception {
        // setup drives the activity through create, start and resume until it is visible.
        activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_appmanager);
        // Makes the ListView build its rows without a real layout pass.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are keyed by the text of their firstline view.
            rows.put(text(list.getChildAt(i), R.id.firstline), list.getChildAt(i));
        }
        List<String> waiting = new ArrayList<>(asList(withIcons));
        // Up to 500 rounds of 10 ms each, about five seconds. Each round idles the main looper and
        // drops every label whose ImageView now shows its registered bitmap, compared by identity.
        for (int i = 0; i < 500 && !waiting.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            waiting.removeIf(label -> {
                Drawable icon = ((ImageView) rows.get(label).findViewById(R.id.bicon)).getDrawable();
                return icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() == icons.get(label);
            });
        }
        // On failure, lists the labels whose icons never appeared.
        assertEquals(asList(), waiting);
    }

    private Intent tap(String label, int button) {
        // Clicking the row's second view opens the action dialog for that row.
        rows.get(label).findViewById(R.id.second).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the dialog belongs to the tapped row.
        assertEquals(label, text(dialog.getWindow().getDecorView(), R.id.tv_app_name));
        dialog.findViewById(button).performClick();
        // Every button must close the dialog.
        assertFalse(dialog.isShowing());
        // Null when nothing was started. Reading it consumes the intent, so the next tap sees only
        // a newer one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void started(String intent, int button) {
        Intent started = tap("Beta", button);
        // Action and data string are joined by one space, so both must match.
        assertEquals(intent, started.getAction() + " " + started.getDataString());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
