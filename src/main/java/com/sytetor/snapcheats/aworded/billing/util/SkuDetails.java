/*
 * Parses one store product-details JSON string into fields and keeps the raw string for toString.
 * The separately passed sku is stored as given, while productId, type, price, title and
 * description come from the JSON.
 */
package com.sytetor.snapcheats.aworded.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String sku;
    String type;
    String title;
    String price;
    String description;
    String json;
    String productId;

    public SkuDetails(String sku, String jsonSkuDetails) throws JSONException {
        this.sku = sku;
        this.json = jsonSkuDetails;
        // A malformed string throws JSONException here. A missing key gives an empty string from
        // optString rather than an error.
        JSONObject o = new JSONObject(this.json);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    public String toString() {
        return "SkuDetails:" + json;
    }
}
