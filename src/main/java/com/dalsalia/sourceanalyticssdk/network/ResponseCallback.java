/*
 * Receives an HttpResponse when a request succeeds or fails.
 */
package com.dalsalia.sourceanalyticssdk.network;

/**
 * 请求结果，在请求线程回调。
 */
public interface ResponseCallback {
    void onSuccess(HttpResponse response);

    void onFailure(HttpResponse response);
}
