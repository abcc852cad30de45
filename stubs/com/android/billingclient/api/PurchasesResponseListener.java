package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play billing purchases listener: gets the user's purchases, never null.
 */
public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
