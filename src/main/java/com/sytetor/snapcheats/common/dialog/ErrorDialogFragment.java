/*
 * Builds its GenericDialog from the argument Bundle that DialogFragmentBuilder filled, checking
 * each optional key and applying only those present. The dismiss button closes the dialog
 * directly, while the positive, neutral and negative buttons report to the hosting activity
 * through DialogButtonCallback using this fragment's tag. newErrorDialog prepares the usual error
 * layout.
 */
package com.sytetor.snapcheats.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import com.sytetor.snapcheats.common.DrawableRes;
import com.sytetor.snapcheats.common.StringRes;

public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must have been set, as DialogFragmentBuilder.build does; without them this is
        // null and the first containsKey call throws NullPointerException.
        Bundle arguments = getArguments();
        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
        if(arguments.containsKey("title")) {
            dialogBuilder.setTitle(arguments.getString("title"));
        } else if(arguments.containsKey("title_res")) {
            dialogBuilder.setTitleRes(arguments.getInt("title_res"));
        }
        if(arguments.containsKey("title_image")) {
            dialogBuilder.setTitleImageRes(arguments.getInt("title_image"));
        }
        if(arguments.containsKey("message")) {
            dialogBuilder.setMessage(arguments.getString("message"));
        } else if(arguments.containsKey("message_res")) {
            dialogBuilder.setMessageRes(arguments.getInt("message_res"));
        }
        if(arguments.containsKey("cancelable")) {
            // Cancelable is a fragment setting, not a dialog one, so it is applied to the fragment
            // directly.
            setCancelable(arguments.getBoolean("cancelable"));
        }
        if(arguments.containsKey("progress_bar_visible")) {
            dialogBuilder.setProgress(
                    arguments.getBoolean("progress_bar_visible"),
                    arguments.getBoolean("progress_bar_indeterminate"));
        }
        if(arguments.containsKey("dismiss_button")) {
            dialogBuilder.setNeutralButton(arguments.getString("dismiss_button"), new DismissClickListener(this));
        }
        if(arguments.containsKey("positive_button")) {
            dialogBuilder.setPositiveButton(arguments.getString("positive_button"), new PositiveFragmentListener(this));
        }
        // Dismiss and neutral both use the neutral button, so if both keys exist this later call
        // wins: neutral_button's text and callback replace dismiss_button's.
        if(arguments.containsKey("neutral_button")) {
            dialogBuilder.setNeutralButton(arguments.getString("neutral_button"), new NeutralFragmentListener(this));
        }
        if(arguments.containsKey("negative_button")) {
            dialogBuilder.setNegativeButton(arguments.getString("negative_button"), new NegativeFragmentListener(this));
        }
        return dialogBuilder.build();
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the view teardown on a
        // configuration change from dismissing the dialog the fragment keeps.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public static ErrorDialogFragment newErrorDialog(Context context, String message) {
        DialogFragmentBuilder builder = new DialogFragmentBuilder(context);
        builder.setTitleRes(StringRes.error);
        builder.setTitleImageRes(DrawableRes.inset_error_dialog);
        builder.setMessage(message);
        builder.setDismissButton(context.getString(StringRes.ok));
        return builder.build();
    }

}
