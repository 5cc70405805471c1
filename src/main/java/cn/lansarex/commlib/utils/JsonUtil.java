/*
 * Converts objects to and from JSON with one shared Gson instance and tests whether a string
 * parses as JSON.
 */
package cn.lansarex.commlib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static boolean isJsonObject(String value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		// Any JSON value the parser accepts counts, not only objects; null or empty input returns
		// false without parsing.
		try {
			new JsonParser().parse(value);
			return true;
		} catch (JsonParseException e) {
			return false;
		}
	}

}
