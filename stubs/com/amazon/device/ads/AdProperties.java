// Stand-in for Amazon's loaded-ad properties, which no registry here serves.
package com.amazon.device.ads;

public class AdProperties {
}
