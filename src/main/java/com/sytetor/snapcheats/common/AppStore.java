package com.sytetor.snapcheats.common;

/**
 * The store that the more-apps links open: Google Play, or else Amazon's app store.
 */
public enum AppStore {
    GOOGLE, AMAZON
}
