/*
 * Adapts an injected Gson instance to the JsonSerializer contract, so output follows whatever
 * naming, adapters and null handling that Gson was built with.
 */
package cn.lansarex.commlib.user.codec;

import com.google.gson.Gson;

import cn.lansarex.commlib.user.pickle.JsonSerializer;

import java.lang.reflect.Type;

public class GsonSerializer implements JsonSerializer {

    private final Gson gson;

    public GsonSerializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> String serialize(T src) {
        return gson.toJson(src);
    }

    @Override
    public <T> T deserialize(String json, Type typeOfT) {
        // Taking a Type rather than a Class lets callers restore generic types, such as a list of
        // models.
        return gson.fromJson(json, typeOfT);
    }
}
