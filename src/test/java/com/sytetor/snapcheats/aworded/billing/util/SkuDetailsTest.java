/*
 * Checks SkuDetails against an item's JSON: fields read from it, the sku passed separately, an
 * absent description as an empty string, toString as "SkuDetails:" plus the raw JSON, and a
 * JSONException for malformed input.
 */
package com.sytetor.snapcheats.aworded.billing.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuDetailsTest {
    @Test
    public void readsItsJson() throws Exception {
        String json = "{\"productId\":\"no_ads\",\"type\":\"inapp\",\"price\":\"$0.99\",\"title\":\"No ads\"}";
        SkuDetails details = new SkuDetails("sku", json);
        assertEquals("no_ads", details.getProductId());
        assertEquals("sku", details.sku);
        assertEquals("$0.99", details.price);
        // The JSON has no description key, so the field is the empty string.
        assertEquals("", details.description);
        assertEquals("SkuDetails:" + json, details.toString());
    }

    @Test(expected = JSONException.class)
    public void malformedJsonThrows() throws Exception {
        new SkuDetails("sku", "{productId");
    }
}
