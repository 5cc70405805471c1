// Stand-in for AgentWeb (com.just.agentweb, X5 flavour), not served by any registry:
// forwards the activity lifecycle to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
