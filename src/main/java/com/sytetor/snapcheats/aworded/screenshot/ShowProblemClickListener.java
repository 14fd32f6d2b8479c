/*
 * On a No click, repaints the doctor dialog's current view for the stored next step. It goes
 * through the static showProblemView bridge because setupProblemView is private.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.view.View;

class ShowProblemClickListener implements View.OnClickListener {
    final ScreenshotDoctorDialog dialog;
    final ScreenshotProblem problem;

    ShowProblemClickListener(ScreenshotDoctorDialog dialog, ScreenshotProblem problem) {
        this.dialog = dialog;
        this.problem = problem;
    }

    @Override
    public void onClick(View v) {
        ScreenshotDoctorDialog.showProblemView(dialog, dialog.getView(), problem);
    }
}
