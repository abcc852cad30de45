package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play billing product details listener: gets the catalogue products asked for.
 */
public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
