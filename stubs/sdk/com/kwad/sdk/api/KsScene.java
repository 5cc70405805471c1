// Stand-in for the Kuaishou ad SDK, package com.kwad.sdk, not served by any registry:
// the ad position of a request.
package com.kwad.sdk.api;

public interface KsScene {
    long getPosId();
}
