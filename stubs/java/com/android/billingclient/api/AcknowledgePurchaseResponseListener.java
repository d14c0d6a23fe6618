package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing acknowledgement listener.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
