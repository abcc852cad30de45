package com.android.billingclient.api;

/**
 * Stand-in for the Play billing acknowledge request: the token of the purchase to acknowledge.
 */
public class AcknowledgePurchaseParams {

    // Read by BillingClient to find the purchase.
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
