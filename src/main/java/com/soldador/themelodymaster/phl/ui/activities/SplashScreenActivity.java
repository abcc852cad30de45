/*
 * Starts analytics for the other screens through a shared static field, then reads the onboarding
 * flag from the app's preferences file. It opens either the onboarding pages or the menu and
 * closes itself.
 */
package com.soldador.themelodymaster.phl.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The launcher. It sets up analytics for the other screens, then opens the onboarding pages for a
 * first-time user and the menu for everyone else.
 */
public class SplashScreenActivity extends Activity {

    public static FirebaseAnalytics mFirebaseAnalytics;
    public static boolean hasSplashInterstitialShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // OnBoardingActivity stores the flag in this file once its last page is passed.
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences(
                getApplicationContext().getPackageName() + MenuActivity.PREF_SUFFIX, Context.MODE_PRIVATE);
        // When the flag was never stored, the menu's default decides, so a fresh install follows
        // defaultIsOnBoarding.
        boolean isOnBoarding = sharedPrefs.getBoolean(MenuActivity.KEY_IS_ON_BOARDING, MenuActivity.defaultIsOnBoarding);

        startActivity(new Intent(this, isOnBoarding ? OnBoardingActivity.class : MenuActivity.class));
        // Finishing here means back from the next screen leaves the app instead of returning to
        // the launcher.
        finish();
    }
}
