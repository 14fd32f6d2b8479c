/*
 * A themed dialog whose views come from one fixed layout; each setter finds its view by id in that
 * layout and fills it. The button setters wrap the caller's DialogInterface listener in a click
 * listener that calls it with the matching BUTTON_ constant and then dismisses the dialog.
 */
package com.sytetor.snapcheats.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytetor.snapcheats.common.IdRes;
import com.sytetor.snapcheats.common.LayoutRes;
import com.sytetor.snapcheats.common.StyleRes;

public class GenericDialog extends Dialog {

    public GenericDialog(Context context) {
        super(context, StyleRes.AppDialogTheme);
        // The content view is set here so that every later findViewById has views to find; a
        // layout lacking one of the ids makes that setter throw NullPointerException.
        setContentView(LayoutRes.dialog_generic);
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(IdRes.textview_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setTitleImage(Drawable drawable) {
        ImageView imageView = (ImageView) findViewById(IdRes.imageview_title);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(drawable);
    }

    public void setMessage(String message) {
        TextView messageView = (TextView) findViewById(IdRes.textview_message);
        messageView.setText(message);
    }

    public void setProgress(boolean visible, boolean indeterminate) {
        ProgressBar progressBar;
        // Only the chosen bar changes: indeterminate uses pb, otherwise determinate_pb is reset to
        // 0, and the other bar keeps whatever visibility it had.
        if(indeterminate) {
            progressBar = (ProgressBar) findViewById(IdRes.pb);
        } else {
            progressBar = (ProgressBar) findViewById(IdRes.determinate_pb);
            progressBar.setProgress(0);
        }
        progressBar.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        Button positive = (Button) findViewById(IdRes.btn_positive);
        positive.setVisibility(View.VISIBLE);
        positive.setText(text);
        // Calling a button setter again replaces its text and click listener; a null listener
        // leaves a button that only dismisses.
        positive.setOnClickListener(new PositiveClickListener(this, listener));
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        Button negative = (Button) findViewById(IdRes.btn_negative);
        negative.setVisibility(View.VISIBLE);
        negative.setText(text);
        negative.setOnClickListener(new NegativeClickListener(this, listener));
    }

    public void setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        Button neutral = (Button) findViewById(IdRes.btn_neutral);
        neutral.setVisibility(View.VISIBLE);
        neutral.setText(text);
        neutral.setOnClickListener(new NeutralClickListener(this, listener));
    }

}
