package com.google.android.gms.ads;

/**
 * Stand-in for a Mobile Ads load error: the stand-in ads always load, so none is ever made here.
 */
public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
