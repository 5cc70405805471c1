package com.dalsalia.sourceanalyticssdk.internal.callback;

/**
 * SDK 内部向实现方取的设置。
 */
public interface SdkCallback {
    /**
     * 会话间隔，毫秒
     */
    int getSessionInterval();
}
