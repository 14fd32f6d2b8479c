/*
 * Closes MoreAppsFragment when its background is tapped, by popping the top entry of its fragment
 * manager's back stack.
 */
package com.sytetor.snapcheats.common.dialog;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MoreAppsFragment fragment;

    BackClickListener(MoreAppsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
