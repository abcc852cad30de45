package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter: only its class is needed, as the key of the extras
 * bundle of an ad request.
 */
public class AdMobAdapter {
}
