package com.android.billingclient.api;

/**
 * Stand-in for the Play billing purchases query: the type is not kept, as every purchase the
 * stand-in holds is a subscription.
 */
public class QueryPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        /**
         * Builds with no type set, unlike the Play library, which throws.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
