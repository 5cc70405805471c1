// Stand-in for AgentWeb (com.just.agentweb, X5 flavour), not served by any registry:
// an option type; the stand-in accepts it and does not use it.
package com.just.agentweb;

public interface PermissionInterceptor {
}
