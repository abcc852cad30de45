package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for the Mobile Ads request configuration: the test device IDs are not kept, as the
 * stand-in ads are blank on every device.
 */
public class RequestConfiguration {

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
