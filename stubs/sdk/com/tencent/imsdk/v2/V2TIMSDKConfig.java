// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): SDK settings; the log level is kept only.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int level) {
        this.logLevel = level;
    }
}
