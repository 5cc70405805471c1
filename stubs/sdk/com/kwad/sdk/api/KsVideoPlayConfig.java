// Stand-in for the Kuaishou ad SDK, package com.kwad.sdk, not served by any registry:
// playback options of a video ad.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
