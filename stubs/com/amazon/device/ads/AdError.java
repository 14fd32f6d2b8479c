// Stand-in for Amazon's ad error, which no registry here serves.
package com.amazon.device.ads;

public class AdError {
}
