/*
 * Carries one HTTP call and its two callbacks. RequestQueue reads the method, URL, headers and
 * body on its worker thread and calls parseResponse there. It then hands the parsed value or a
 * VolleyError to deliverResponse or deliverError on the main thread, so subclasses supply only the
 * parsing.
 */
package com.dalsalia.xlss.net.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个 HTTP 请求，由 RequestQueue 在后台执行，结果在主线程交给监听。
 */
public abstract class Request<T> {

    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    private final String url;
    private final Map<String, String> headers;
    private final String body;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;

    protected Request(int method, String url, Map<String, String> headers, String body,
                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        // Copies the caller's map so later changes to it do not reach the request; a null map
        // becomes an empty one so RequestQueue can iterate it without a check.
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    /**
     * POST 的内容类型：事件按行拼接，不是单个 json
     */
    public String getBodyContentType() {
        return "text/plain; charset=utf-8";
    }

    /**
     * Runs on the worker thread; a null result becomes an "empty response" error, and a thrown
     * exception becomes a VolleyError with statusCode 0.
     */
    protected abstract T parseResponse(String response) throws Exception;

    /**
     * With no listener the result is dropped without notice; deliverError behaves the same way.
     */
    void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
