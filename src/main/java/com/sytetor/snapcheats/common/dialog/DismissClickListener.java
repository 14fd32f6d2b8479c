/*
 * Dialog button action that just dismisses the dialog passed in; ErrorDialogFragment uses it for
 * its dismiss button.
 */
package com.sytetor.snapcheats.common.dialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ErrorDialogFragment fragment;

    DismissClickListener(ErrorDialogFragment inDialogFragment){
        fragment = inDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
