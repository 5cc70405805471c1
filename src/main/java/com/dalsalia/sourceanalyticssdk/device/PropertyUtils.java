/*
 * Validates event names and property maps before events are built, throwing InvalidDataException
 * that names the bad item. It also wraps user properties in a param_mv_pv array for sending as
 * event parameters.
 */
package com.dalsalia.sourceanalyticssdk.device;

import android.text.TextUtils;

import com.dalsalia.sourceanalyticssdk.exception.InvalidDataException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * 事件名与属性的检查。
 */
public class PropertyUtils {

    /**
     * A name starts with $, a letter or an underscore, followed by up to 99 more of $, letters,
     * digits or underscores, for 1 to 100 characters in all. For example "$page_view" passes,
     * while "2nd" and "a-b" fail.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("^[$a-zA-Z_][$a-zA-Z0-9_]{0,99}$");

    public static void assertEventName(String eventName) throws InvalidDataException {
        // Checking emptiness first gives null or empty names their own message before the pattern
        // runs.
        if (TextUtils.isEmpty(eventName)) {
            throw new InvalidDataException("Event name is empty");
        }
        if (!KEY_PATTERN.matcher(eventName).matches()) {
            throw new InvalidDataException("Event name [" + eventName + "] is invalid");
        }
    }

    /**
     * 属性名须合法，值只能是数字、布尔、字符串、json 对象或数组
     */
    public static void assertProperties(JSONObject properties) throws InvalidDataException {
        // A null map counts as having no properties and passes.
        if (properties == null) {
            return;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!KEY_PATTERN.matcher(key).matches()) {
                throw new InvalidDataException("Property key [" + key + "] is invalid");
            }
            // opt reads the value without throwing; JSONObject.NULL is accepted, so explicit nulls
            // pass. Values of any other class, such as a Date, fail.
            Object value = properties.opt(key);
            if (!(value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                    || value instanceof JSONObject || value instanceof JSONArray || value == JSONObject.NULL)) {
                throw new InvalidDataException("Property value of [" + key + "] is invalid");
            }
        }
    }

    /**
     * 用户属性放入 param_mv_pv，作为事件参数上报
     */
    public static JSONObject convertProfileProperties(JSONObject properties) {
        // Always returns an object holding the array: null properties give {"param_mv_pv":[]}, and
        // otherwise the whole object becomes the array's single element.
        JSONObject result = new JSONObject();
        try {
            JSONArray params = new JSONArray();
            if (properties != null) {
                params.put(properties);
            }
            result.put("param_mv_pv", params);
        } catch (Exception ignored) {
        }
        return result;
    }
}
