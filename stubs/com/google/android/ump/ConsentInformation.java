package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform consent information: consent is REQUIRED, with a form
 * available, until the form has been shown once, and OBTAINED from then on. The consent is kept
 * in a preferences file of its own, so it lasts like a real one and each Robolectric test starts
 * without it.
 */
public class ConsentInformation {

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    // Shared with ConsentForm, which records the consent.
    static final String KEY_OBTAINED = "consent_obtained";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = prefs(context);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        // The failure listener is never called here.
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    /**
     * Answers REQUIRED even before any requestConsentInfoUpdate, while the real information
     * reports UNKNOWN until the first update.
     */
    public int getConsentStatus() {
        return prefs.getBoolean(KEY_OBTAINED, false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }
}
