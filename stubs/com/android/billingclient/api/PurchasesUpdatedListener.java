package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play billing purchase update listener: the stand-in client never calls it,
 * as it has no purchase flow.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
