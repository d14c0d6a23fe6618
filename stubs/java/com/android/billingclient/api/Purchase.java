package com.android.billingclient.api;

/**
 * Stand-in for a Play Billing purchase; only tests make one (BillingClient.addTestPurchase).
 */
public class Purchase extends PurchaseHistoryRecord {
    boolean acknowledged;

    Purchase(String sku, String purchaseToken) {
        super(sku, purchaseToken);
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public int getPurchaseState() {
        // Always PURCHASED; the library can also report PENDING.
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
