/*
 * Gathers the url, tag, headers, id and parameters for a PATCH request and passes them unchanged
 * to PatchRequest on build(); each setter returns this so calls can be chained.
 */
package cn.lansarex.commlib.okhttps.patch;

import cn.lansarex.commlib.okhttps.HasParamsable;
import cn.lansarex.commlib.okhttps.OkHttpRequestBuilder;
import cn.lansarex.commlib.okhttps.RequestCall;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

public class PatchBuilder extends OkHttpRequestBuilder<PatchBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new PatchRequest(url, tag, params, headers, id).build();
    }

    @Override
    public PatchBuilder params(final Map<String, JsonElement> params) {
        this.params = params;
        return this;
    }

    @Override
    public PatchBuilder addParams(String key, JsonElement val) {
        // The map is created lazily as a LinkedHashMap, so insertion order is kept and adding an
        // existing key replaces its value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
