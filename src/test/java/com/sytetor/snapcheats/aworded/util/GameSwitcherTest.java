/*
 * Robolectric tests for GameSwitcher.switchGame, run against shadow package and activity managers.
 * install registers a game package and can give it a MAIN/LAUNCHER activity. The tests then check
 * which game activity is started and whether it runs in a new task. They also check that a game
 * already running is brought forward instead, that the overlay service starts, and which error
 * toast shows when no game can be launched.
 */
package com.sytetor.snapcheats.aworded.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.sytetor.snapcheats.aworded.MainActivity;
import com.sytetor.snapcheats.aworded.OverlayService;
import com.sytetor.snapcheats.aworded.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameSwitcherTest {
    /**
     * Package names of the two game editions that the switcher looks for.
     */
    static final String PRO = "com.etermax.apalabrados.pro";
    static final String LITE = "com.etermax.apalabrados.lite";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Without launchable the package is installed but has no launcher activity, so nothing can be
     * started for it.
     */
    private void install(String game, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = game;
        shadowOf(activity.getPackageManager()).installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(game, game + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    private void assertOverlayStarted() {
        // Takes the next queued service intent, which must target OverlayService.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(OverlayService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void launchesProBeforeLiteInANewTask() {
        install(PRO, true);
        install(LITE, true);
        // With both editions installed, PRO must be the one launched.
        GameSwitcher.switchGame(activity, null);
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(PRO, launch.getComponent().getPackageName());
        // Only the NEW_TASK bit is checked, by masking, so other flags on the intent don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertOverlayStarted();
    }

    @Test
    public void launchesLiteAlone() {
        install(LITE, true);
        GameSwitcher.switchGame(activity, null);
        assertEquals(LITE, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertOverlayStarted();
    }

    @Test
    public void bringsARunningGameForward() {
        install(PRO, true);
        // A recent task whose base intent points at PRO's main activity stands for a game that is
        // already running. The switcher must bring that task forward without starting an activity,
        // yet still start the overlay.
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.id = 7;
        task.baseIntent = new Intent().setComponent(new ComponentName(PRO, PRO + ".Main"));
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setRecentTasks(Collections.singletonList(task));
        GameSwitcher.switchGame(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertOverlayStarted();
    }

    @Test
    public void toastsWhenNoGameCanBeLaunched() {
        // With no game installed, the not-found message shows. Once PRO is installed but not
        // launchable, the unknown-error message shows instead, and no overlay service is started.
        GameSwitcher.switchGame(activity, null);
        assertEquals(activity.getString(R.string.switch_error_not_found), ShadowToast.getTextOfLatestToast());

        install(PRO, false);
        GameSwitcher.switchGame(activity, null);
        assertEquals(activity.getString(R.string.switch_error_unknown), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
