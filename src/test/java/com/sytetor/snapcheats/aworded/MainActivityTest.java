/*
 * Robolectric tests of the launcher: its buttons on a plain start, a painted board screenshot
 * handed over by a new intent, and a file that can't be opened. launch is shared with other tests;
 * it starts the activity with a screenshot Uri as its data and runs the main looper's pending
 * work.
 */
package com.sytetor.snapcheats.aworded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.sytetor.snapcheats.aworded.screenshot.Screenshot;
import com.sytetor.snapcheats.aworded.screenshot.recognition.TestScreens;
import com.sytetor.snapcheats.common.dialog.MoreAppsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startsWithItsButtons() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SnapCheatsAwordedApplication application = (SnapCheatsAwordedApplication) activity.getApplication();
        assertNotNull(application.getTracker());
        // The application keeps one tracker, so repeated calls return the same object.
        assertSame(application.getTracker(), application.getTracker());

        activity.findViewById(R.id.switch_game_button).performClick();
        // Nothing installs the game in the test environment, so the test expects the not-found
        // toast.
        assertEquals(activity.getString(R.string.switch_error_not_found), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.more_apps_button).performClick();
        // Fragment commits are posted, so the looper must run before the panel can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof MoreAppsFragment);
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }

    public static Activity launch(File screenshot) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.fromFile(screenshot));
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs posted work, such as dialog fragment commits, before callers look the fragments up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void readsTheBoardOfAScreenshotAndCountsASearch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        // Paints the shared test board with the rack "QUE.S" into a temporary file at the screen's
        // size.
        File screenshot = TestScreens.paint(Screenshot.create(activity), TestScreens.BOARD, "QUE.S", folder.newFile());

        // As OverlayService hands it over to the running launcher.
        controller.newIntent(new Intent(activity, MainActivity.class).setData(Uri.fromFile(screenshot)));
        // onNewIntent parses synchronously, so the text can be read right after newIntent.
        String text = ((TextView) activity.findViewById(R.id.board_text)).getText().toString();
        assertTrue(text, text.contains("\nLMNÑOPQRSTUVWXY\nZ----------e---\n"));
        // Five rack tiles and two empty squares give "QUE.S--" after the blank separating line.
        assertTrue(text, text.endsWith("\n\nQUE.S--"));
        // One full parse means one showFullScreenAd, seen here as "ad_counter" 1 in the default
        // preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("ad_counter", 0));
    }

    @Test
    public void showsAnErrorForAScreenshotThatCanNotBeOpened() {
        // The file is never created, so decoding returns null and the unreadable-screenshot dialog
        // shows.
        Activity activity = launch(new File(folder.getRoot(), "gone.png"));
        DialogFragment error = (DialogFragment) activity.getFragmentManager().findFragmentByTag("error_dialog");
        TextView message = error.getDialog().findViewById(com.sytetor.snapcheats.common.R.id.textview_message);
        assertEquals(activity.getString(R.string.screenshot_unreadable), message.getText().toString());
    }
}
