/*
 * Robolectric tests for MoreAppsFragment. The fragment is added over the activity's content on the
 * back stack. The tests check which app rows are shown, the store link a row click opens, and that
 * the close controls pop the back stack, both for the Google and the Amazon store.
 */
package com.sytetor.snapcheats.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsFragmentTest {
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The fragment goes on the back stack so that closing it can be checked through the back stack
     * count.
     */
    private View open(AppStore store) {
        MoreAppsFragment fragment = MoreAppsFragment.newInstance(store);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    /**
     * Clicks a row and returns the data of the VIEW intent it started, which must carry NEW_TASK.
     */
    private String clickRow(View panel, int row) {
        panel.findViewById(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.getDataString();
    }

    private void assertClosesOn(View panel, int id) {
        panel.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void googleRowsLinkWithReferrerAndHideThisApp() {
        View panel = open(AppStore.GOOGLE);
        // The row for this app itself is hidden, while the rows for the other apps stay visible.
        assertEquals(View.GONE, panel.findViewById(R.id.snapcheats_aworded_row).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.snapcheats_wwf_row).getVisibility());
        // The Google link carries a referrer naming this app, with its '=' URL-encoded as %3D.
        assertEquals("market://details?id=com.sytetor.snapcheats.wordfeud&referrer=utm_source%3Dcom.sytetor.snapcheats.aworded",
                clickRow(panel, R.id.snapcheats_wordfeud_row));
        // Tapping the background closes the panel, leaving the back stack empty.
        assertClosesOn(panel, R.id.layout_moreapps_background);
    }

    @Test
    public void otherStoreRowsLinkToAmazon() {
        View panel = open(AppStore.AMAZON);
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.sytetor.snapcheats.flow",
                clickRow(panel, R.id.snapcheats_flow_row));
        // The close button also pops the fragment.
        assertClosesOn(panel, R.id.imagebutton_fragment_moreapps);
    }
}
