// Stand-in for AgentWeb (com.just.agentweb, X5 flavour), not served by any registry:
// only the way-to-open-other-apps option type.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
