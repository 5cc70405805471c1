/*
 * Supplies the GET variant of OkHttpRequest: it produces no request body and finishes the
 * inherited request builder with the GET method, so any body passed to buildRequest is ignored.
 */
package cn.lansarex.commlib.okhttps.get;

import cn.lansarex.commlib.okhttps.OkHttpRequest;

import com.google.gson.JsonElement;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends OkHttpRequest {
    public GetRequest(String url, Object tag, Map<String, JsonElement> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    /**
     * 构造request
     */
    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.get().build();
    }
}
