/*
 * Robolectric tests for the dialog fragments. Each one is shown in Host, an activity that
 * implements DialogButtonCallback. The main looper is idled so the dialog exists before its views
 * are read by id and its buttons are clicked. The tests check that button clicks reach the host
 * with the fragment's tag and the button type, and that the error dialog's OK only dismisses.
 */
package com.sytetor.snapcheats.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.snapcheats.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Records the last callback; a null type means no button callback arrived.
     */
    public static class Host extends Activity implements DialogButtonCallback {
        String tag;
        ButtonType type;

        @Override
        public void onDialogButton(String tag, ButtonType type) {
            this.tag = tag;
            this.type = type;
        }
    }

    private Host host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * show commits a fragment transaction that only runs when the main looper is idled; before
     * that, getDialog has no dialog to return.
     */
    private Dialog show(ErrorDialogFragment fragment, String tag) {
        fragment.show(host.getFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    /**
     * Gives null for a view that isn't visible, so a hidden button can be told apart from one with
     * empty text.
     */
    private String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void errorDialogShowsTitleImageAndMessageAndOkOnlyDismisses() {
        Dialog dialog = show(ErrorDialogFragment.newErrorDialog(host, "No board"), "error");
        assertEquals("Error", text(dialog, R.id.textview_title));
        assertNotNull(((ImageView) dialog.findViewById(R.id.imageview_title)).getDrawable());
        assertEquals("No board", text(dialog, R.id.textview_message));
        assertEquals("OK", text(dialog, R.id.btn_neutral));
        // The error dialog shows only the neutral OK button; the positive button is hidden.
        assertNull(text(dialog, R.id.btn_positive));

        dialog.findViewById(R.id.btn_neutral).performClick();
        assertFalse(dialog.isShowing());
        // OK dismisses the dialog without calling the host.
        assertNull(host.type);
    }

    @Test
    public void buttonsReachTheHostWithTheTag() {
        int[] ids = {R.id.btn_positive, R.id.btn_negative, R.id.btn_neutral};
        ButtonType[] types = {ButtonType.POSITIVE_BUTTON, ButtonType.NEGATIVE_BUTTON, ButtonType.NEUTRAL_BUTTON};
        for (int i = 0; i < ids.length; i++) {
            // Each pass shows a new fragment under its own tag, "save0" to "save2", so the tag
            // reaching the host proves which dialog sent it. The message comes from R.string.ok,
            // which reads "OK".
            Dialog dialog = show(new DialogFragmentBuilder(host).setTitle("Save?").setMessageRes(R.string.ok)
                    .setPositiveButton("Yes").setNegativeButton("No").setNeutralButton("Later").build(), "save" + i);
            assertEquals("Save?", text(dialog, R.id.textview_title));
            assertEquals("OK", text(dialog, R.id.textview_message));
            dialog.findViewById(ids[i]).performClick();
            assertEquals("save" + i, host.tag);
            assertEquals(types[i], host.type);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void progressShowsTheChosenBar() {
        // With these progress arguments the determinate bar must be visible and the plain bar
        // gone.
        Dialog dialog = show(new DialogFragmentBuilder(host).setProgress(true, false).setCancelable(false).build(), "wait");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.determinate_pb).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.pb).getVisibility());
    }
}
