// Stand-in for MoPub's banner view, which no registry here serves: no network, loadAd() shows
// nothing new.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
