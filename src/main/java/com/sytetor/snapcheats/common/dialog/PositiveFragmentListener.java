/*
 * Passes a positive button press on to the hosting activity as a DialogButtonCallback, naming the
 * dialog by the fragment's tag.
 */
package com.sytetor.snapcheats.common.dialog;

import android.content.DialogInterface;

class PositiveFragmentListener implements DialogInterface.OnClickListener {
    final ErrorDialogFragment fragment;

    PositiveFragmentListener(ErrorDialogFragment inDialogFragment) {
        fragment = inDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Throws ClassCastException if the activity does not implement DialogButtonCallback.
        DialogButtonCallback activity = (DialogButtonCallback) fragment.getActivity();
        activity.onDialogButton(fragment.getTag(), ButtonType.POSITIVE_BUTTON);
    }
}
