/*
 * Decides when to show a MoPub full-screen ad. It counts calls in a counter stored in preferences
 * and compares the count with a frequency threshold. The constructor attaches a listener and
 * starts the first interstitial load. Each dismissal starts another load, so an ad is usually
 * ready before the threshold comes round again. When the threshold is hit but no ad is ready, a
 * flag makes the load callback show the ad once loading finishes.
 */
package com.sytetor.snapcheats.common.advertising;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class AdManager {
    /**
     * Preference key for the call counter in the default shared preferences, so the count survives
     * app restarts.
     */
    private final String AD_COUNTER = "ad_counter";
    private int mInterstitialFrequency;
    private Activity mActivity;
    MoPubInterstitial mInterstitial;
    /**
     * Set when the threshold was reached with no ad ready; the load callback reads it, and it is
     * cleared once an ad is shown.
     */
    boolean mShowImmediately = false;

    public AdManager(Activity activity, String adUnitId, int interstitialFrequency) {
        mActivity = activity;
        mInterstitialFrequency = interstitialFrequency;
        mInterstitial = new MoPubInterstitial (mActivity, adUnitId);
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                // Showing from here goes through showFullScreenAdAndRotateBanner, which increments
                // the stored counter again before comparing it with the threshold.
                if (mShowImmediately) {
                    showFullScreenAd();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                // Nothing to do here.
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                // Nothing to do here.
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                // Nothing to do here.
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                mInterstitial.load(); // Re-load new interstitial now that we're done with this one.
            }
        });
        mInterstitial.load();
    }

    public void showFullScreenAdAndRotateBanner(MoPubView banner) {
        // With a frequency of 3, the first and second calls store 1 and 2 and do nothing else. The
        // third stores 3, reloads the banner and shows the interstitial if ready, which resets the
        // counter to 0.
        int searchCounter = getSearchCounter(mActivity);
        searchCounter++;
        setSearchCounter(mActivity, searchCounter);

        if (searchCounter >= mInterstitialFrequency) {
            if (banner != null) {
                // Rotate Banner
                banner.loadAd();
            }

            // Interstitial
            if (mInterstitial.isReady()) {
                mShowImmediately = false;
                mInterstitial.show();
                setSearchCounter(mActivity, 0); // Reset the counter once an interstitial is shown.
            } else {
                mShowImmediately = true;
            }
        }
    }

    public void showFullScreenAd()
    {
        showFullScreenAdAndRotateBanner(null);
    }

    public void destroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
    }

    public int getSearchCounter(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(AD_COUNTER, 0);
    }

    public void setSearchCounter(Context context, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(AD_COUNTER, value);
        // commit writes synchronously, so the next getSearchCounter call sees the new value.
        editor.commit();
    }

    public static int getShortestWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;

        // Converts pixels to dp: a 1080 by 1920 pixel display at density 3.0 gives 360 by 640 dp,
        // and 360 is returned.
        float dpWidth  = width / density;
        float dpHeight = height / density;

        return (int)Math.min(dpWidth, dpHeight);
    }
}
