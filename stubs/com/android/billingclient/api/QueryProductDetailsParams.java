package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play billing product query: the products whose details are asked for.
 */
public class QueryProductDetailsParams {

    // Read by BillingClient to look the products up in its catalogue.
    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> productList;

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        /**
         * Builds with a null or empty list here, while the Play library's build rejects an empty
         * product list.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static class Product {
        // Read by BillingClient; the type is not kept, as the catalogue holds only subscriptions.
        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String productId;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product(productId);
            }
        }
    }
}
