// Stand-in for Amazon's ad sizes, which no registry here serves: the one the project asks for.
package com.amazon.device.ads;

public class AdSize {
    public static final AdSize SIZE_AUTO = new AdSize();
}
