/*
 * Builds GET requests: parameters collected through params() or addParams() are encoded into the
 * URL's query string during build(), and the extended URL is then passed with the other fields to
 * GetRequest.
 */
package cn.lansarex.commlib.okhttps.get;

import android.net.Uri;

import cn.lansarex.commlib.okhttps.HasParamsable;
import cn.lansarex.commlib.okhttps.OkHttpRequestBuilder;
import cn.lansarex.commlib.okhttps.RequestCall;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {
    /**
     * 执行一个get请求的call
     *
     * @return RequestCall Call响应体
     */
    @Override
    public RequestCall build() {
        if (params != null) {
            // This overwrites the url field, so a second build() on the same builder appends the
            // parameters again onto the already-extended url.
            url = appendParams(url, params);
        }
        return new GetRequest(url, tag, params, headers, id).build();
    }

    /**
     * 拼接参数，将params 参数转换成get 请求传参
     * @param url   地址
     * @param params    参数
     * @return  拼接好的字符串，如：url?name=xxx&age=xxx
     */
    protected String appendParams(String url, Map<String, JsonElement> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        // Uri.parse()用于解析'[scheme:]scheme-specific-part[#fragment]'格式的uri。
        // 将字符串转化为Uri对象的，对象是一个不可变的对象。
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            JsonElement value = params.get(key);
            // Null entries and JSON nulls are skipped, so they never appear as an empty key= in
            // the query.
            if (value == null || value.isJsonNull()) {
                continue;
            }
            builder.appendQueryParameter(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return builder.build().toString();
    }

    @Override
    public  GetBuilder params(final Map<String, JsonElement> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, JsonElement val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
