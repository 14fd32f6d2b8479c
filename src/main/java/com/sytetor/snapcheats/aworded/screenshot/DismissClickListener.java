/*
 * Dismisses the screen-parser error dialog on click. The dialog attaches it to its Cancel button,
 * and it touches no tracker.
 */
package com.sytetor.snapcheats.aworded.screenshot;

import android.view.View;

class DismissClickListener implements  View.OnClickListener {
    final ScreenParserErrorDialog dialog;

    DismissClickListener(ScreenParserErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
