/*
 * Each build() gives a new empty object, unlike Firebase's configured settings.
 */
package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config settings: the fetch interval is not kept, as nothing is
 * ever fetched.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
