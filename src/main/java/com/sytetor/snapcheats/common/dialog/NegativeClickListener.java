/*
 * Adapts a DialogInterface listener to the negative button's View click, passing BUTTON_NEGATIVE.
 */
package com.sytetor.snapcheats.common.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final GenericDialog dialog;
    final DialogInterface.OnClickListener listener;

    NegativeClickListener(GenericDialog inDialog, DialogInterface.OnClickListener inListener){
        dialog = inDialog;
        listener = inListener;
    }

    @Override
    public void onClick(View v) {
        if(null != listener){
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        // Runs after the optional callback, so the listener sees the dialog still showing, and the
        // dialog closes even with no listener.
        dialog.dismiss();
    }
}
