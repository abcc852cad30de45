package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK entry point: there is no ad server here, so the request
 * configuration is accepted and has no effect.
 */
public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
