// Stand-in for the Kuaishou ad SDK, package com.kwad.sdk, not served by any registry:
// the ad position of a request.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.api.KsScene;

public class SceneImpl implements KsScene {

    private final long posId;

    public SceneImpl(long posId) {
        this.posId = posId;
    }

    @Override
    public long getPosId() {
        return posId;
    }
}
