// Stand-in for AgentWeb (com.just.agentweb, X5 flavour), not served by any registry:
// the handle of a running download; the stand-in never starts one.
package com.just.agentweb.download;

public interface DownloadingService {
    boolean isShutdown();

    void shutdownNow();
}
