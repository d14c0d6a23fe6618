package com.android.billingclient.api;

/**
 * Stand-in for a Play Billing purchase history entry.
 */
public class PurchaseHistoryRecord {
    private final String sku;
    private final String purchaseToken;

    /**
     * Stores fields as given; Play Billing parses purchase JSON.
     */
    PurchaseHistoryRecord(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
