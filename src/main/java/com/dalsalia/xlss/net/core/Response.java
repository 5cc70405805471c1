/*
 * Groups the success and failure callback types; RequestQueue invokes both on the main thread.
 */
package com.dalsalia.xlss.net.core;

/**
 * 请求结果的回调。
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
