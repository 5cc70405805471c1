// Stand-in for AgentWeb (com.just.agentweb, X5 flavour), not served by any registry:
// calls a JavaScript function of the page.
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String method, String... params);
}
