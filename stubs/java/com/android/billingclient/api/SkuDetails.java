package com.android.billingclient.api;

/**
 * Stand-in for Play Billing product details.
 */
public class SkuDetails extends m {

    SkuDetails(String sku) {
        super(sku);
    }
}
