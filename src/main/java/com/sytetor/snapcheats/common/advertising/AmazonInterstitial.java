/*
 * Adapts an Amazon interstitial to MoPub's custom-event interstitial interface. loadInterstitial
 * registers the app key and creates the Amazon ad with an anonymous listener, then starts loading.
 * The listener forwards load success, load failure and closing to MoPub. MoPub later calls
 * showInterstitial to display the ad and onInvalidate to detach the listener.
 */
package com.sytetor.snapcheats.common.advertising;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AmazonInterstitial extends CustomEventInterstitial {
    private static final String APP_ID_KEY = "app_id";
    private CustomEventInterstitialListener mCustomEventInterstitialListener;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void loadInterstitial(Context context, final CustomEventInterstitialListener customEventInterstitialListener, Map localExtras, Map serverExtras) {
        mCustomEventInterstitialListener = customEventInterstitialListener;

        // A missing app id is reported as a configuration error and no ad object is created,
        // leaving mInterstitialAd null.
        if (serverExtras.containsKey(APP_ID_KEY)) {
            AdRegistration.setAppKey((String) serverExtras.get(APP_ID_KEY));
        } else {
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // Requires an Activity context because of this cast.
        mInterstitialAd = new InterstitialAd((Activity) context);
        mInterstitialAd.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                customEventInterstitialListener.onInterstitialLoaded();
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
            }

            @Override
            public void onAdExpanded(Ad ad) {
            }

            @Override
            public void onAdCollapsed(Ad ad) {
                // Both collapsing and dismissing are reported to MoPub as a dismissal; expansion
                // is not forwarded.
                customEventInterstitialListener.onInterstitialDismissed();
            }

            @Override
            public void onAdDismissed(Ad ad) {
                customEventInterstitialListener.onInterstitialDismissed();
            }
        });
        mInterstitialAd.loadAd();
    }

    @Override
    protected void onInvalidate() {
        if (mInterstitialAd != null) {
            // Only the listener is detached and the ad object is kept, so later Amazon callbacks
            // no longer reach MoPub.
            mInterstitialAd.setListener(null);
        }
    }

    @Override
    protected void showInterstitial() {
        mInterstitialAd.showAd();
        // Shown is reported right after showAd is called, without waiting for an Amazon callback.
        mCustomEventInterstitialListener.onInterstitialShown();
    }
}
