// Stand-in for Amazon's interstitial, which no registry here serves: loadAd loads a blank ad
// through AdRegistration, and showAd shows it once.
package com.amazon.device.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
    private AdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        loaded = AdRegistration.load(this, listener);
        return loaded;
    }

    public boolean showAd() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
