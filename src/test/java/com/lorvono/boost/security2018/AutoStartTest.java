/*
 * Drives the boot-manager screen through its two tabs of apps that receive the boot broadcast. It
 * taps each app's switch and checks three results: the toast, the switch drawable, and the enabled
 * state the package manager then reports for every receiver of that app. setUp installs three apps
 * and registers their receivers before the activity is built, so the first load already sees them.
 * AsyncTasks run inline, and the main looper is idled after each step so list reloads finish
 * before the assertions run. The helpers find each tab's list through the pager's fragment tags
 * and read a row's switch by the resource id of its drawable.
 */
package com.lorvono.boost.security2018;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.boost.security2018.Activity.BootManageActivity;
import com.lorvono.boost.security2018.adapter.AutoStartAdapter;
import com.lorvono.boost.security2018.model.AutoStartInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoStartTest {
    private BootManageActivity activity;
    private PackageManager pm;

    @Before
    public void setUp() {
        // Deleting the file that PM_STATE names drops the enabled states an earlier test recorded,
        // so every app starts on. If the variable is unset, new File(null) throws.
        new File(System.getenv("PM_STATE")).delete();
        // Runs AsyncTask work on the calling thread, so the app list is loaded during setup and
        // idle() only has to deliver the posted results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pm = RuntimeEnvironment.getApplication().getPackageManager();
        // com.user gets two boot receivers, so turning Notes off must disable both Boot and Boot2.
        // com.sys is installed as a system app and appears only on the second tab.
        receivers(TestApps.install("com.user", "Notes", false), "com.user.Boot", "com.user.Boot2");
        receivers(TestApps.install("com.sys", "Radio", true), "com.sys.Boot");
        // Quiet has no boot receiver, which is why the user tab holds one row and not two.
        TestApps.install("com.quiet", "Quiet", false);
        activity = Robolectric.buildActivity(BootManageActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Undoes overrideExecutor so the next test does not inherit the inline executor.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void tabsSplitUserAndSystemAppsAndASwitchTurnsAnAppOffAndOn() {
        // The tab layout's first child is the strip of tab views: child 0 is the user tab and
        // child 1 the system tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        TextView systemTab = (TextView) strip.getChildAt(1);
        assertEquals("User Apps", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("System Apps", systemTab.getText().toString());
        assertEquals("Radio", rowName(list(1), 0));
        assertEquals(1, list(1).getCount());

        // Clicking the system tab moves the pager to page 1 and recolours that tab's text.
        systemTab.performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pagerFragmentTask)).getCurrentItem());
        assertEquals(Color.parseColor("#ff12c7ee"), systemTab.getCurrentTextColor());
        assertEquals(R.drawable.switch_on, toggle(1, 0));
        // The toast joins the app label and the message with no space between them, giving
        // "RadioTurned off".
        tap(1);
        assertEquals("RadioTurned off", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.switch_off, toggle(1, 0));
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state("com.sys", "com.sys.Boot"));

        ListView users = list(0);
        assertEquals(1, users.getCount());
        assertEquals("Notes", rowName(users, 0));
        assertEquals(R.drawable.switch_on, toggle(0, 0));

        // One tap acts on all of an app's receivers: both Notes receivers end up disabled, and the
        // next tap enables both again.
        tap(0);
        assertEquals("NotesTurned off", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.switch_off, toggle(0, 0));
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state("com.user", "com.user.Boot"));
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state("com.user", "com.user.Boot2"));

        tap(0);
        assertEquals("NotesTurned on", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.switch_on, toggle(0, 0));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state("com.user", "com.user.Boot"));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state("com.user", "com.user.Boot2"));
    }

    /**
     * Returns the enabled setting pm reports for pkg/name. Each tap's effect on the components is
     * checked through this value, not only through the row.
     */
    private int state(String pkg, String name) {
        return pm.getComponentEnabledSetting(new ComponentName(pkg, name));
    }

    /**
     * Registers one ResolveInfo per receiver name under ACTION_BOOT_COMPLETED, each sharing the
     * app's package and ApplicationInfo, so a query for that broadcast returns every named
     * component of the app.
     */
    private void receivers(PackageInfo app, String... names) {
        for (String name : names) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app.packageName;
            info.activityInfo.name = name;
            info.activityInfo.applicationInfo = app.applicationInfo;
            shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED), info);
        }
    }

    @Test
    public void aFailedCommandLeavesTheAppOn() {
        // Takes the user tab's adapter and replaces row 0 with an entry that keeps the label and
        // package but has null components.
        AutoStartAdapter adapter = (AutoStartAdapter) list(0).getAdapter();
        // No components: the shell runs 'pm disable ' with no name, which fails.
        adapter.items.set(0, new AutoStartInfo("Notes", null, "com.user", false));
        // notifyDataSetChanged plus an idle rebuilds the row view from the new entry before it is
        // tapped.
        adapter.notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        tap(0);
        // On failure the toast reads the label plus "Prohibition failed", and the switch keeps its
        // on drawable.
        assertEquals("NotesProhibition failed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.switch_on, toggle(0, 0));
    }

    // Taps the first row's switch on a tab; the list then reloads what the package manager holds.
    private void tap(int page) {
        list(page).getChildAt(0).findViewById(R.id.disable_switch).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>, so
     * page 0 is the user list and page 1 the system list. Both exist after setup because the pager
     * keeps the neighbouring page alive.
     */
    private ListView list(int page) {
        return (ListView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerFragmentTask + ":" + page)
                .getView().findViewById(R.id.lv_autostart);
    }

    private String rowName(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.app_name)).getText().toString();
    }

    /**
     * Returns the resource id the switch's drawable was created from, so switch_on and switch_off
     * can be compared directly.
     */
    private int toggle(int page, int row) {
        View v = list(page).getChildAt(row).findViewById(R.id.disable_switch);
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }
}
