// Stand-in for Amazon's banner view, which no registry here serves: an empty view whose loadAd
// loads a blank ad through AdRegistration.
package com.amazon.device.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private AdListener listener;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
    }

    public void setTimeout(int milliseconds) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        return AdRegistration.load(this, listener);
    }
}
