/*
 * Tests AdManager's search counter and banner rotation, and the Amazon banner and interstitial
 * adapters that MoPub loads as custom events. The Amazon AdRegistration shown here needs no
 * network: it loads a blank ad when an app key is set and reports a failure when none is. The
 * banner override and both listeners append to one shared events list, so each assertion checks
 * the exact order of callbacks.
 */
package com.sytetor.snapcheats.common.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.amazon.device.ads.AdLayout;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A field initializer, so each test gets its own freshly set-up Activity along with its own
     * JUnit instance.
     */
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> events = new ArrayList<Object>();

    @Test
    public void interstitialEveryThirdSearchAndBannerRotates() {
        // The last argument sets the cycle: a full-screen ad every third search.
        AdManager manager = new AdManager(activity, "unit", 3);
        // loadAd is overridden to record a "banner" entry instead of requesting an ad, so a
        // rotation can be counted.
        MoPubView banner = new MoPubView(activity) {
            @Override
            public void loadAd() {
                events.add("banner");
            }
        };
        manager.showFullScreenAdAndRotateBanner(banner);
        manager.showFullScreenAd();
        // Two searches leave the counter at 2 with no rotation yet. The third, through
        // showFullScreenAdAndRotateBanner, resets the counter to 0 and rotates the banner exactly
        // once.
        assertEquals(2, manager.getSearchCounter(activity));
        assertTrue(events.isEmpty());
        manager.showFullScreenAdAndRotateBanner(banner);
        assertEquals(0, manager.getSearchCounter(activity));
        assertEquals(Collections.singletonList("banner"), events);
        // The test expects 320 as the shortest width under Robolectric's default display.
        assertEquals(320, AdManager.getShortestWidth(activity));
    }

    private final CustomEventBanner.CustomEventBannerListener bannerListener = new CustomEventBanner.CustomEventBannerListener() {
        // A loaded AdLayout is recorded as "loaded"; any other view is recorded as itself, so an
        // unexpected view type shows up in the failure.
        public void onBannerLoaded(View bannerView) { events.add(bannerView instanceof AdLayout ? "loaded" : bannerView); }
        public void onBannerFailed(MoPubErrorCode errorCode) { events.add(errorCode); }
        public void onBannerExpanded() { events.add("expanded"); }
        public void onBannerCollapsed() { events.add("collapsed"); }
    };

    private final CustomEventInterstitial.CustomEventInterstitialListener interstitialListener = new CustomEventInterstitial.CustomEventInterstitialListener() {
        public void onInterstitialLoaded() { events.add("loaded"); }
        public void onInterstitialFailed(MoPubErrorCode errorCode) { events.add(errorCode); }
        public void onInterstitialShown() { events.add("shown"); }
        public void onInterstitialDismissed() { events.add("dismissed"); }
    };

    /**
     * Loading by class name by reflection, as MoPub does, fails unless the adapter has a public
     * no-argument constructor.
     */
    private static CustomEventBanner banner() throws Exception {
        // MoPub loads a custom event by its class name.
        return (CustomEventBanner) Class.forName("com.sytetor.snapcheats.common.advertising.AmazonBanner").newInstance();
    }

    @Test
    public void amazonAdaptersNeedAnAppId() throws Exception {
        // Server extras without an "app_id" key.
        Map<String, String> none = new HashMap<String, String>();
        AmazonBanner banner = (AmazonBanner) banner();
        banner.loadBanner(activity, bannerListener, new HashMap(), none);
        // MoPub then invalidates the failed adapter.
        banner.onInvalidate();
        new AmazonInterstitial().loadInterstitial(activity, interstitialListener, new HashMap(), none);
        // Both adapters must report ADAPTER_CONFIGURATION_ERROR and nothing else, one each.
        assertEquals(Collections.nCopies(2, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR), events);
    }

    @Test
    public void amazonAdaptersReportToMoPub() throws Exception {
        // With an app_id the ad loads, and each Amazon callback invoked below must map to the
        // matching MoPub listener call.
        Map<String, String> extras = Collections.singletonMap("app_id", "test-app");
        AmazonBanner banner = (AmazonBanner) banner();
        banner.loadBanner(activity, bannerListener, new HashMap(), extras);
        banner.onAdExpanded(null);
        banner.onAdDismissed(null);
        banner.onAdFailedToLoad(null, null);
        AmazonInterstitial interstitial = new AmazonInterstitial();
        interstitial.loadInterstitial(activity, interstitialListener, new HashMap(), extras);
        interstitial.showInterstitial();
        // Expected order: banner loaded, expanded, dismissed reported as collapsed, failed
        // reported as NO_FILL, then interstitial loaded and shown.
        assertEquals(List.of("loaded", "expanded", "collapsed", MoPubErrorCode.NO_FILL, "loaded", "shown"), events);
    }
}
