package com.android.billingclient.api;

/**
 * Stand-in for Play Billing product details.
 */
public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
