/*
 * On a Yes click, asks the doctor dialog to show the solution for the step this listener was
 * created with. For EmailSupport, that sends the support email instead.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.view.View;

class SolutionClickListener implements View.OnClickListener {
    final ScreenshotDoctorDialog dialog;
    final ScreenshotProblem problem;

    SolutionClickListener(ScreenshotDoctorDialog dialog, ScreenshotProblem problem) {
        this.dialog = dialog;
        this.problem = problem;
    }

    @Override
    public void onClick(View v) {
        dialog.showSolution(problem);
    }
}
