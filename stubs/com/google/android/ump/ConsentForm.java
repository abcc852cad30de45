package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform consent form: showing it records the consent at once,
 * as if the user agreed, and reports the form dismissed without error on the main thread.
 */
public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Recorded before the listener runs, so a caller that reloads the form sees OBTAINED.
            ConsentInformation.prefs(activity).edit().putBoolean(ConsentInformation.KEY_OBTAINED, true).apply();
            dismissedListener.onConsentFormDismissed(null);
        });
    }
}
