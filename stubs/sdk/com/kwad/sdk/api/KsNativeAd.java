// Stand-in for the Kuaishou ad SDK, package com.kwad.sdk, not served by any registry:
// a native ad; the stand-in never hands one out.
package com.kwad.sdk.api;

public interface KsNativeAd {
}
