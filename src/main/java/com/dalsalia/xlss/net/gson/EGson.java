/*
 * Wraps one Gson instance per EGson object; fromJson returns null for null or empty input and
 * throws on malformed JSON.
 */
package com.dalsalia.xlss.net.gson;

import com.google.gson.Gson;

/**
 * SDK 的 json 转换。
 */
public class EGson {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
