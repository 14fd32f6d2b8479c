/*
 * Opens a sibling app's store page when its row in MoreAppsFragment is tapped: the row's view id
 * picks the package, the fragment's store field picks the link form, and the fragment starts the
 * view intent.
 */
package com.sytetor.snapcheats.common.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.IdRes;

class AppStoreClickListener implements View.OnClickListener {

    final MoreAppsFragment fragment;
    final String packageName;

    AppStoreClickListener(MoreAppsFragment fragment, String packageName){
        this.fragment = fragment;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {

        String app = null;
        // One listener serves all five rows; an id matching none of them leaves app null, which
        // string concatenation writes into the URL as the text null.
        if (v.getId() == IdRes.snapcheats_wwf_row) {
            app = "com.sytetor.snapcheats.wwf";
        } else if (v.getId() == IdRes.snapcheats_wordfeud_row) {
            app = "com.sytetor.snapcheats.wordfeud";
        } else if (v.getId() == IdRes.snapcheats_aworded_row) {
            app = "com.sytetor.snapcheats.aworded";
        } else if (v.getId() == IdRes.snapcheats_scrabble_row) {
            app = "com.sytetor.snapcheats.scrabble";
        } else if (v.getId() == IdRes.snapcheats_flow_row) {
            app = "com.sytetor.snapcheats.flow";
        }

        Intent intent;

        if (fragment.store == AppStore.GOOGLE) {
            String url = "market://details?id=" + app;
            String finishUrl = url + "&referrer=utm_source%3D" + packageName;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finishUrl));
        } else {
            String url = "http://www.amazon.com/gp/mas/dl/android?p=" + app;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
