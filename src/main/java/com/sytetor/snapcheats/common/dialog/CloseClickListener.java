/*
 * Does the same back-stack pop as BackClickListener, but is attached to the fragment's close image
 * button.
 */
package com.sytetor.snapcheats.common.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MoreAppsFragment fragment;

    CloseClickListener(MoreAppsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
