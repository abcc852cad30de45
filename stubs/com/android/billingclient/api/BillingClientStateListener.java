package com.android.billingclient.api;

/**
 * Stand-in for the Play billing connection listener: told when the stand-in client has set up.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
