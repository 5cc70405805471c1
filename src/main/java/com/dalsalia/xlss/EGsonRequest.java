/*
 * A request whose response text EGson parses into an instance of clazz; the base Request holds the
 * method, url, headers, body and listeners.
 */
package com.dalsalia.xlss;

import com.dalsalia.xlss.net.core.Request;
import com.dalsalia.xlss.net.core.Response;
import com.dalsalia.xlss.net.gson.EGson;

import java.util.Map;

/**
 * 返回体按 json 解析成 clazz 的请求。method 0 为 GET，1 为 POST；POST 的 body 原样发送。
 */
class EGsonRequest<T> extends Request<T> {

    private final Class<T> clazz;

    EGsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers, String body,
                 Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, body, listener, errorListener);
        this.clazz = clazz;
        // The cookie from EventDecorator is added only when no headers were passed, so a
        // caller-supplied map must carry its own Cookie.
        if (headers == null) {
            getHeaders().put("Cookie", EventDecorator.getRequestCookies());
        }
    }

    @Override
    protected T parseResponse(String response) {
        return new EGson().fromJson(response, clazz);
    }
}
