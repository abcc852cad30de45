package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for a Mobile Ads request: the network extras are not kept, as no network is asked.
 */
public class AdRequest {

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
