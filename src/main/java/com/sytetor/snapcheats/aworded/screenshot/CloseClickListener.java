/*
 * Dismisses the given doctor dialog on click. The dialog attaches it to its Yes button once that
 * button is relabelled Close.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ScreenshotDoctorDialog dialog;
    CloseClickListener(ScreenshotDoctorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
