// Stand-in for AgentWeb (com.just.agentweb, X5 flavour), not served by any registry:
// adds a JavaScript object to the page.
package com.just.agentweb;

public interface JsInterfaceHolder {
    void addJavaObject(String name, Object object);
}
