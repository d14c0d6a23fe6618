package com.android.billingclient.api;

/**
 * Stand-in for Play Billing product details under its shortened name; SkuDetails extends it.
 */
public class m {
    private final String sku;

    m(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
