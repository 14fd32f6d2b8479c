/*
 * Click handler for the error dialog's Diagnose button. It hands the tracker a value built from
 * fixed strings, opens a new doctor dialog with the same screenshot URI and unknown tile count,
 * and then dismisses the error dialog.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.Tracker;

class DiagnoseClickListener implements  View.OnClickListener {

    final Tracker tracker;
    final ScreenParserErrorDialog dialog;
    final Uri screenshotUri;
    final int unknownTileCount;

    DiagnoseClickListener(ScreenParserErrorDialog dialog, Tracker tracker, Uri screenshotUri, int unknownTileCount) {
        this.dialog = dialog;
        this.tracker = tracker;
        this.screenshotUri = screenshotUri;
        this.unknownTileCount = unknownTileCount;
    }

    @Override
    public void onClick(View v) {
        //Log the button press
        tracker.a(new com.google.android.gms.analytics.q().a("user_action")
                .b("button_press")
                .c("diagnose").a());

        ScreenshotDoctorDialog doctor = ScreenshotDoctorDialog.newInstance(screenshotUri, unknownTileCount);
        // The doctor is shown through the error dialog's fragment manager before that dialog is
        // dismissed, so the error dialog must still be attached at this point.
        doctor.show(dialog.getFragmentManager(), "screenshot_doctor_dialog_key");

        dialog.dismiss();
    }
}
