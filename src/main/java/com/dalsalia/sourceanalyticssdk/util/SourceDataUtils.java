package com.dalsalia.sourceanalyticssdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * json 工具。
 */
public class SourceDataUtils {

    /**
     * 把 source 的键合并进 dest 的副本后返回，同名键以 source 为准；dest 为 null 时返回 source 的副本
     */
    public static JSONObject mergeSuperJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        JSONObject result = dest == null ? new JSONObject() : new JSONObject(dest.toString());
        if (source != null) {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, source.get(key));
            }
        }
        return result;
    }
}
