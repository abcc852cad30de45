package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a Play billing purchase: one product bought under a token, which starts
 * unacknowledged until the client acknowledges it.
 */
public class Purchase {

    private final String productId;
    private final String purchaseToken;
    // Set by BillingClient.acknowledgePurchase.
    boolean acknowledged;

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    /**
     * acknowledgePurchase flips this flag on objects already handed out; a Play library Purchase
     * never changes once it is made.
     */
    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase{product=" + productId + ", token=" + purchaseToken + ", acknowledged=" + acknowledged + "}";
    }
}
