package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads full-screen callback: told when an interstitial shows and is
 * dismissed. Callers override only what they need.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
