/*
 * Tests the dialogs that follow a failed parse. setUp paints the test board with its first square
 * changed to one the recognizer can't name, plus a one-tile rack, and launches MainActivity with
 * it, so the parser error dialog shows one unknown tile. The tests press that dialog's buttons,
 * then drive the doctor dialog through its questions to a fix or to a support mail, checking the
 * tracker's logged hits on the way.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.snapcheats.aworded.MainActivity;
import com.sytetor.snapcheats.aworded.MainActivityTest;
import com.sytetor.snapcheats.aworded.R;
import com.sytetor.snapcheats.aworded.screenshot.recognition.TestScreens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotDialogsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private File screenshot;

    @Before
    public void setUp() throws Exception {
        // Cloned so that changing the first row doesn't alter the shared BOARD for other tests.
        String[] board = TestScreens.BOARD.clone();
        board[0] = "#--------------";
        // This activity only measures the screen for painting; the launched one parses at the same
        // size.
        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        screenshot = TestScreens.paint(Screenshot.create(first), board, "A", folder.newFile());
        activity = MainActivityTest.launch(screenshot);
    }

    private void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        // Dismissing and showing dialogs commit fragment transactions that only run when the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private String logged() {
        // Hits are checked in the log under the tag "Tracker": &cd carries the screen name, &el
        // the label and &ea the action.
        return ShadowLog.getLogsForTag("Tracker").toString();
    }

    @Test
    public void errorDialogPreviewsTheScreenshotAndDiagnoses() {
        DialogFragment error = dialog("screen_parser_error_dialog");
        assertNotNull(((ImageView) error.getView().findViewById(R.id.sped_screenshot_image)).getDrawable());
        // One unknown tile, the changed square; the empty rack squares aren't counted.
        assertEquals(1, error.getArguments().getInt("unknown_tile_count"));

        click(error, R.id.sped_diagnose_button);
        // Diagnose closes the error dialog and opens the doctor in its place.
        assertNull(dialog("screen_parser_error_dialog"));
        assertTrue(dialog("screenshot_doctor_dialog_key").getDialog().isShowing());
        assertTrue(logged(), logged().contains("&cd=ScreenParserErrorDialogFragment"));
        assertTrue(logged(), logged().contains("&el=diagnose"));
    }

    @Test
    public void cancelOnlyCloses() {
        click(dialog("screen_parser_error_dialog"), R.id.sped_cancel_button);
        assertNull(dialog("screen_parser_error_dialog"));
        assertNull(dialog("screenshot_doctor_dialog_key"));
    }

    private DialogFragment showDoctor() {
        // Shown directly with an unknown-tile count of 2, which the mailed report must carry.
        ScreenshotDoctorDialog.newInstance(Uri.fromFile(screenshot), 2).show(activity.getFragmentManager(), "doctor");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog("doctor");
    }

    private String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void doctorWalksTheProblemsToTheSupportMail() {
        PackageInfo pro = new PackageInfo();
        pro.packageName = "com.etermax.apalabrados.pro";
        pro.versionName = "2.1";
        // Installing the game's pro package lets the report name the game's edition and version.
        shadowOf(activity.getPackageManager()).installPackage(pro);
        DialogFragment doctor = showDoctor();
        assertEquals(activity.getString(R.string.zoom_question), text(doctor, R.id.textview_question));
        // Each no steps on to the next question: zoom, obstructed, dimmed, then the email
        // question, which hides the no button.
        click(doctor, R.id.no_button);
        assertEquals(activity.getString(R.string.obstructed_question), text(doctor, R.id.textview_question));
        click(doctor, R.id.no_button);
        assertEquals(activity.getString(R.string.dimmed_question), text(doctor, R.id.textview_question));
        click(doctor, R.id.no_button);
        assertEquals(activity.getString(R.string.email_question), text(doctor, R.id.textview_question));
        assertEquals(View.GONE, doctor.getView().findViewById(R.id.no_button).getVisibility());

        click(doctor, R.id.yes_button);
        // A yes on the email question starts a chooser wrapping an ACTION_SEND mail. Its text
        // holds the screen size, the game's edition and version and the unknown-tile count, and
        // the screenshot is attached as the stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        Screenshot screen = Screenshot.create(activity);
        assertTrue(report, report.contains("Width/Height: " + screen.getWidth() + "x" + screen.getHeight() + "\n"));
        assertTrue(report, report.contains("\nAworded Version: Pro 2.1\n"));
        assertTrue(report, report.contains("Unknown Tile Count: 2\n"));
        assertEquals(Uri.fromFile(screenshot), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(dialog("doctor"));
    }

    @Test
    public void doctorShowsAFixAndCloses() {
        DialogFragment doctor = showDoctor();
        // A yes on the first question shows its fix, relabels yes as Close and hides the separate
        // close button.
        click(doctor, R.id.yes_button);
        assertEquals(activity.getString(R.string.zoom_solution), text(doctor, R.id.textview_question));
        assertEquals(activity.getString(R.string.close), text(doctor, R.id.yes_button));
        assertEquals(View.GONE, doctor.getView().findViewById(R.id.button_close).getVisibility());
        click(doctor, R.id.yes_button);
        assertNull(dialog("doctor"));

        doctor = showDoctor();
        // A no moves on to the obstructed question; its close button then exits and logs that
        // question and the exit.
        click(doctor, R.id.no_button);
        click(doctor, R.id.button_close);
        assertNull(dialog("doctor"));
        assertTrue(logged(), logged().contains("&el=ObstructedScreenshot"));
        assertTrue(logged(), logged().contains("&ea=exit_button_press"));
    }
}
