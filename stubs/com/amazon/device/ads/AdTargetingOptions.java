// Stand-in for Amazon's targeting options, which no registry here serves: with no network they
// reach no server.
package com.amazon.device.ads;

public class AdTargetingOptions {
    public AdTargetingOptions setAdvancedOption(String key, String value) {
        return this;
    }
}
