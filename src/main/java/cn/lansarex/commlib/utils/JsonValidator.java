package cn.lansarex.commlib.utils;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class JsonValidator {


    public static boolean isJson(String json) {

        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            JsonParser jsonParser = new JsonParser();
            jsonParser.parse(json);
            return true;
        } catch (JsonParseException ignored) {
            return false;
        }
    }
}
