package com.android.billingclient.api;

/**
 * Stand-in for the Play billing acknowledge listener: told once a purchase is acknowledged.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
