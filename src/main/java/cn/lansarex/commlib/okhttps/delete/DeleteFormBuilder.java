/*
 * Gathers the url, tag, headers, id and parameters for a DELETE request and passes them to
 * FormDeleteRequest on build(); each setter returns this so calls can be chained.
 */
package cn.lansarex.commlib.okhttps.delete;

import cn.lansarex.commlib.okhttps.HasParamsable;
import cn.lansarex.commlib.okhttps.OkHttpRequestBuilder;
import cn.lansarex.commlib.okhttps.RequestCall;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeleteFormBuilder extends OkHttpRequestBuilder<DeleteFormBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new FormDeleteRequest(url, tag, params, headers, id).build();
    }

    @Override
    public DeleteFormBuilder params(final Map<String, JsonElement> params) {
        this.params = params;
        return this;
    }

    @Override
    public DeleteFormBuilder addParams(String key, JsonElement val) {
        // The map is created lazily as a LinkedHashMap, so parameters keep their insertion order
        // and a repeated key overwrites the earlier value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
