package com.dalsalia.sourceanalyticssdk.callback.core;

/**
 * 事件处理的回调。
 */
public interface EventCallback {
}
