/*
 * Displays the monthly and annual premium prices that MenuActivity hands in through the two static
 * setters. onCreate only formats the stored strings into the layout, so the setters must run
 * before the screen opens for real prices to appear.
 */
package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.soldador.themelodymaster.phl.R;

/**
 * The shop: shows the monthly and annual premium subscription prices that billing handed in.
 */
public class ShopActivity extends Activity {

    // Static because MenuActivity hands the details in before this screen exists.
    private static ProductDetails productDetailsMonthly;
    private static ProductDetails productDetailsAnnual;
    /**
     * Empty until a setter runs, so a shop opened early still formats its strings, only with no
     * price in them.
     */
    private static String priceMonthly = "";
    private static String priceAnnual = "";

    /**
     * Each setter replaces both the details and the price, for its own plan only.
     */
    public static void setProductDetailsMonthly(ProductDetails productDetails, String price) {
        productDetailsMonthly = productDetails;
        priceMonthly = price;
    }

    public static void setProductDetailsAnnual(ProductDetails productDetails, String price) {
        productDetailsAnnual = productDetails;
        priceAnnual = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop);

        ((TextView) findViewById(R.id.monthly_price_view)).setText(getString(R.string.shop_monthly, priceMonthly));
        ((TextView) findViewById(R.id.annual_price_view)).setText(getString(R.string.shop_annual, priceAnnual));
    }
}
