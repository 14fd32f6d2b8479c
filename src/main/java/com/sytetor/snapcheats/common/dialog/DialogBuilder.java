/*
 * Chains setter calls onto a GenericDialog created up front, passing each value to the dialog at
 * once rather than storing it. The Res variants turn resource ids into strings or a drawable
 * through the dialog's own context.
 */
package com.sytetor.snapcheats.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder {
    private GenericDialog dialog;

     public DialogBuilder(Context context) {
        // The dialog and its layout exist from construction, so every setter edits live views.
        dialog = new GenericDialog(context);
    }

    public DialogBuilder setTitleRes(int resId) {
        dialog.setTitle(dialog.getContext().getString(resId));
        return this;
    }

    public DialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public DialogBuilder setTitleImageRes(int resId) {
        // The id must name a drawable resource, or the lookup throws Resources.NotFoundException.
        dialog.setTitleImage(dialog.getContext().getResources().getDrawable(resId));
        return this;
    }

    public DialogBuilder setMessageRes(int resId) {
        dialog.setMessage(dialog.getContext().getString(resId));
        return this;
    }

    public DialogBuilder setMessage(String text) {
        dialog.setMessage(text);
        return this;
    }

    public DialogBuilder setProgress(boolean visible, boolean indeterminate) {
        dialog.setProgress(visible, indeterminate);
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setPositiveButton(text, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setNegativeButton(text, listener);
        return this;
    }

    public DialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setNeutralButton(text, listener);
        return this;
    }

    /**
     * Returns the same instance each time, and setters called after build still change that
     * dialog.
     */
    public GenericDialog build() {
        return dialog;
    }

}
