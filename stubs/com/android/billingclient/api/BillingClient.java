package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play billing client: Play billing can't be had here, so it connects at once,
 * sells only the products a test adds to its catalogue and reports only the purchases a test
 * adds. By default the catalogue is empty and the user has bought nothing. Every answer comes on
 * the main thread, as the real client delivers it.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 2;
    }

    /**
     * Only SUBS is defined here; the Play library also has INAPP.
     */
    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    // Static so that a test can fill them before the activity builds its own client.
    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static int purchasesResponseCode = BillingResponseCode.OK;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder enablePendingPurchases() {
            return this;
        }

        // There is no purchase flow here, so no update ever reaches the listener.
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        /**
         * build here needs no listener, while the Play library's build throws
         * IllegalArgumentException when no purchases listener was set.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // onBillingServiceDisconnected is never called here, while the real client calls it when
        // its connection to Play drops.
        post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // The catalogue is read on the main thread, where tests change it too.
        post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.productList) {
                ProductDetails details = catalogue.get(product.productId);
                if (details != null) {
                    found.add(details);
                }
            }
            listener.onProductDetailsResponse(ok(), found);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // A failed query comes back with an empty list, as the real client answers it.
        post(() -> listener.onQueryPurchasesResponse(new BillingResult(purchasesResponseCode, ""),
                purchasesResponseCode == BillingResponseCode.OK ? new ArrayList<>(purchases) : new ArrayList<>()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        post(() -> {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                }
            }
            listener.onAcknowledgePurchaseResponse(ok());
        });
    }

    /** Test hook: puts a subscription with this price in the catalogue. */
    public static void addProduct(String productId, String formattedPrice) {
        catalogue.put(productId, new ProductDetails(productId, formattedPrice));
    }

    /** Test hook: records an unacknowledged purchase of this product. */
    public static Purchase addPurchase(String productId, String purchaseToken) {
        Purchase purchase = new Purchase(productId, purchaseToken);
        purchases.add(purchase);
        return purchase;
    }

    /** Test hook: later purchase queries answer with this response code. */
    public static void setPurchasesResponseCode(int responseCode) {
        purchasesResponseCode = responseCode;
    }

    /** Test hook: empties catalogue and purchases, since Robolectric keeps statics between tests. */
    public static void clear() {
        catalogue.clear();
        purchases.clear();
        purchasesResponseCode = BillingResponseCode.OK;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    // Callers may call from a background thread; answers go to the main thread.
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
