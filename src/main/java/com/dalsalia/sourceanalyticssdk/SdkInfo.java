/*
 * Callback-capable interface that exposes app, version, device and user identifiers, with setters
 * for debug mode, token and channel.
 */
package com.dalsalia.sourceanalyticssdk;

import com.dalsalia.sourceanalyticssdk.internal.callback.SdkCallback;

public interface SdkInfo extends SdkCallback {
    String getAppId();

    int getVersionCode();

    String getDeviceId();

    String getUserId();

    void setDebug(boolean debug);

    void setToken(String token);

    void setChannel(String channel);
}
