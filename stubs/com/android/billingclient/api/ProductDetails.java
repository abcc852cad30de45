package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play billing product details: a subscription with one offer whose one pricing
 * phase carries the price a test gave it.
 */
public class ProductDetails {

    private final String productId;
    private final List<SubscriptionOfferDetails> offers;

    /**
     * Every product here is a subscription with exactly one offer of one phase; in the Play
     * library, getSubscriptionOfferDetails gives null for a one-time product.
     */
    ProductDetails(String productId, String formattedPrice) {
        this.productId = productId;
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(formattedPrice));
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static class SubscriptionOfferDetails {
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String formattedPrice) {
            pricingPhases = new PricingPhases(formattedPrice);
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(String formattedPrice) {
            pricingPhaseList = Collections.singletonList(new PricingPhase(formattedPrice));
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
