/*
 * Handler for the doctor dialog's close button. It passes the tracker a value built from fixed
 * strings plus the current problem, then dismisses the dialog.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.view.View;

import com.google.android.gms.analytics.Tracker;

class ExitClickListener implements View.OnClickListener {
    final ScreenshotDoctorDialog dialog;
    final ScreenshotProblem problem;
    final Tracker tracker;

    ExitClickListener(ScreenshotDoctorDialog dialog, Tracker tracker, ScreenshotProblem problem) {
        this.dialog = dialog;
        this.tracker = tracker;
        this.problem = problem;
    }

    @Override
    public void onClick(View v) {
        tracker.a(new com.google.android.gms.analytics.q().a("user_action")
                .b("exit_button_press")
                .c(problem.toString()).a());
        dialog.dismiss();
    }
}
