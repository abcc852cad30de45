package com.google.android.gms.ads;

/**
 * Stand-in for a Mobile Ads error: the message of an ad that failed to show.
 */
public class AdError {

    private final String message;

    /**
     * Only a message is kept; the Mobile Ads AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
