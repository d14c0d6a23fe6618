package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Billing client (not rebuilt). It connects and lists the requested
 * products, but sells nothing: the purchase history is empty and a billing flow ends as if the
 * user cancelled. Answers come later on the main thread.
 * Test-only hook: addTestPurchase(sku). Main code never calls it.
 */
public class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Purchase> TEST_PURCHASES = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: from now on the purchase history and every billing flow answer with a
     * purchase of sku (purchased, unacknowledged until acknowledgePurchase is called for it).
     */
    public static void addTestPurchase(String sku) {
        TEST_PURCHASES.add(new Purchase(sku, "test-token-" + sku));
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Ready at once, before the setup callback runs; onBillingServiceDisconnected is never
        // called here.
        ready = true;
        MAIN.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            // Every requested sku gets details, even an unknown one, whereas the library returns
            // only products the store knows.
            details.add(new SkuDetails(sku));
        }
        MAIN.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        final List<PurchaseHistoryRecord> history = new ArrayList<PurchaseHistoryRecord>(TEST_PURCHASES);
        MAIN.post(() -> historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), history));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // With no test purchase the listener gets USER_CANCELED and a null list, yet the call
        // itself still returns OK.
        final List<Purchase> purchases = TEST_PURCHASES.isEmpty() ? null : new ArrayList<>(TEST_PURCHASES);
        final int code = purchases == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK;
        MAIN.post(() -> listener.onPurchasesUpdated(new BillingResult(code), purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        for (Purchase purchase : TEST_PURCHASES) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        MAIN.post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // Builds even with no listener and without enablePendingPurchases, where the library's
            // build throws.
            return new BillingClient(listener);
        }
    }
}
