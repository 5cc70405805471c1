package com.dalsalia.sourceanalyticssdk.callback.core;

/**
 * 默认回调，不做额外处理。
 */
public class DefaultEventCallback implements EventCallback {
}
