package cn.lansarex.commlib.utils;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class JsonUtil {

	/**
	 * Anything Gson parses passes, including arrays and bare primitives.
	 */
	public static boolean isJsonObject(String value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		try {
			new JsonParser().parse(value);
			return true;
		} catch (JsonParseException e) {
			return false;
		}
	}

}
