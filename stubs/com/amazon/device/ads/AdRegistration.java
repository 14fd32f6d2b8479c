// Stand-in for Amazon's ad registration, which no registry here serves: no network, an ad loads
// a blank ad when an app key is set and refuses without one, reported to its listener.
package com.amazon.device.ads;

public class AdRegistration {
    private static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }

    static boolean load(Ad ad, AdListener listener) {
        if (appKey == null) {
            listener.onAdFailedToLoad(ad, new AdError());
            return false;
        }
        listener.onAdLoaded(ad, new AdProperties());
        return true;
    }
}
