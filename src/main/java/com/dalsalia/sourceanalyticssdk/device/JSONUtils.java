/*
 * JSON helpers: a key merge in which source overwrites dest, and pretty-printing for logs.
 */
package com.dalsalia.sourceanalyticssdk.device;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * json 工具。
 */
public class JSONUtils {

    /**
     * 把 source 的键写入 dest，同名键以 source 为准
     */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) {
            return;
        }
        // Only keys of source are walked; keys that exist only in dest stay untouched.
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }

    /**
     * 缩进后的 json，用于日志；无法解析时原样返回
     */
    public static String formatJson(String json) {
        try {
            // Indents by two spaces. Only object text parses, so array text or plain text comes
            // back unchanged.
            return new JSONObject(json).toString(2);
        } catch (Exception e) {
            return json;
        }
    }
}
