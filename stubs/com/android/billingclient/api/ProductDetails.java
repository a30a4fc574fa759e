// Stand-in for the Google Play Billing product details, read from the details JSON of a product on sale in the stand-in store.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {
    private final JSONObject json;

    ProductDetails(String detailsJson) {
        try {
            json = new JSONObject(detailsJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type");
    }
}
