// Stand-in for Amazon's ad type, which no registry here serves.
package com.amazon.device.ads;

public interface Ad {
}
