/*
 * Activity hook that reports a pressed dialog button together with the dialog fragment's tag.
 */
package com.sytetor.snapcheats.common.dialog;

public interface DialogButtonCallback {

    public void onDialogButton(String tag, ButtonType type);
}
