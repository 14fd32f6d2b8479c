/*
 * Adapts an Amazon banner to MoPub's custom-event banner interface. loadBanner registers the app
 * key from the server extras, builds a fixed-size AdLayout and starts a load. The class is itself
 * the Amazon listener, and it forwards each Amazon callback to the stored MoPub listener. Any
 * Amazon load failure is reported to MoPub as no fill.
 */
package com.sytetor.snapcheats.common.advertising;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AmazonBanner extends CustomEventBanner implements AdListener {
    private static final String APP_ID_KEY = "app_id";
    private CustomEventBannerListener mListener;
    private AdLayout mAd;

    @Override
    protected void loadBanner(final Context context, final CustomEventBannerListener customEventBannerListener, final Map localExtras, final Map serverExtras) {
        mListener = customEventBannerListener;

        // Without an app id in the server extras the adapter reports a configuration error and
        // creates no AdLayout, so mAd stays null.
        if (serverExtras.containsKey(APP_ID_KEY)) {
            AdRegistration.setAppKey((String) serverExtras.get(APP_ID_KEY));
        } else {
            customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        float screenDensity = context.getApplicationContext().getResources().getDisplayMetrics().density;

        // The context is cast to Activity, so this adapter must be loaded with an Activity
        // context.
        mAd = new AdLayout((Activity) context, AdSize.SIZE_AUTO);
        // Sizes the view at 320 by 50 dp scaled by screen density; at density 2.0 that is 640 by
        // 100 pixels, centred in its frame.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (320 * screenDensity), (int) (50 * screenDensity), Gravity.CENTER);
        mAd.setLayoutParams(p);
        mAd.setTimeout(5000);
        mAd.setListener(this);

        AdTargetingOptions adOptions = new AdTargetingOptions();
        adOptions.setAdvancedOption("ec", "100000");
        mAd.loadAd(adOptions);
    }

    @Override
    protected void onInvalidate() {
        // Detaching the listener keeps late Amazon callbacks from reaching a listener that MoPub
        // has released. Null when the load returned early for a missing app id.
        if (mAd != null) {
            mAd.setListener(null);
            mAd = null;
        }
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        // Hands the loaded AdLayout itself to MoPub as the view to display.
        mListener.onBannerLoaded(mAd);
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        mListener.onBannerFailed(MoPubErrorCode.NO_FILL);
    }

    @Override
    public void onAdExpanded(Ad ad) {
        mListener.onBannerExpanded();
    }

    @Override
    public void onAdCollapsed(Ad ad) {
        mListener.onBannerCollapsed();
    }

    @Override
    public void onAdDismissed(Ad ad) {
        // Dismissal is reported to MoPub as a collapse, the same as onAdCollapsed.
        mListener.onBannerCollapsed();
    }
}
