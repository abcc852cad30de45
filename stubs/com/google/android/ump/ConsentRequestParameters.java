package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform request parameters: the under-age tag is not kept, as
 * the stand-in asks every user for consent alike.
 */
public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
