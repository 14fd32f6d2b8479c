/*
 * Records dialog settings as Bundle entries and attaches them to an ErrorDialogFragment, which
 * turns them into a GenericDialog only when onCreateDialog runs. Keeping the settings in arguments
 * lets the framework restore them when it recreates the fragment. The key strings here must match
 * the ones ErrorDialogFragment reads.
 */
package com.sytetor.snapcheats.common.dialog;

import android.content.Context;
import android.os.Bundle;

public class DialogFragmentBuilder {
    private ErrorDialogFragment fragment = new ErrorDialogFragment();
    private Bundle arguments = new Bundle();

    /**
     * The context is accepted but not kept; nothing is resolved until the dialog is built.
     */
    public DialogFragmentBuilder(Context context) {
    }

    public DialogFragmentBuilder setTitleRes(int resId) {
        arguments.putInt("title_res", resId);
        return this;
    }

    public DialogFragmentBuilder setTitle(String title) {
        // A plain title wins over a title_res entry when both are set; setMessage likewise wins
        // over setMessageRes.
        arguments.putString("title", title);
        return this;
    }

    public DialogFragmentBuilder setTitleImageRes(int resId) {
        arguments.putInt("title_image", resId);
        return this;
    }

    public DialogFragmentBuilder setMessageRes(int resId) {
        arguments.putInt("message_res", resId);
        return this;
    }

    public DialogFragmentBuilder setMessage(String text) {
        arguments.putString("message", text);
        return this;
    }

    public DialogFragmentBuilder setProgress(boolean visible, boolean indeterminate) {
        arguments.putBoolean("progress_bar_visible", visible);
        arguments.putBoolean("progress_bar_indeterminate", indeterminate);
        return this;
    }

    public DialogFragmentBuilder setCancelable(boolean cancelable) {
        arguments.putBoolean("cancelable", cancelable);
        return this;
    }

    public DialogFragmentBuilder setDismissButton(String text) {
        // Shown on the neutral slot with a plain dismiss action; a setNeutralButton value, which
        // is applied later, replaces it.
        arguments.putString("dismiss_button", text);
        return this;
    }

    public DialogFragmentBuilder setPositiveButton(String text) {
        arguments.putString("positive_button", text);
        return this;
    }

    public DialogFragmentBuilder setNeutralButton(String text) {
        arguments.putString("neutral_button", text);
        return this;
    }

    public DialogFragmentBuilder setNegativeButton(String text) {
        arguments.putString("negative_button", text);
        return this;
    }

    public ErrorDialogFragment build() {
        fragment.setArguments(arguments);
        return fragment;
    }

}
