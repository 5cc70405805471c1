/*
 * Reports whether a string is exactly one well-formed JSON value, using Gson's strict streaming
 * parser.
 */
package cn.lansarex.commlib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

public class JsonValidator {


    public static boolean isJson(String json) {

        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            JsonReader jsonReader = new JsonReader(new StringReader(json));
            jsonReader.setLenient(false);
            new Gson().getAdapter(JsonElement.class).read(jsonReader);
            // Requiring END_DOCUMENT rejects trailing content: "[1] x" parses the array, then
            // either fails this check or throws, and both give false.
            return jsonReader.peek() == JsonToken.END_DOCUMENT;
        } catch (JsonParseException ignored) {
            return false;
        } catch (IOException ignored) {
            return false;
        }
    }
}
