// Stand-in for MoPub's error codes, which no registry here serves: the ones the project reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, ADAPTER_CONFIGURATION_ERROR
}
