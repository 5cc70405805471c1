// Stand-in for the Kuaishou ad SDK, package com.kwad.sdk, not served by any registry:
// the init settings, kept but unused.
package com.kwad.sdk.api;

public class SdkConfig {

    private String appId;
    private String appName;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
