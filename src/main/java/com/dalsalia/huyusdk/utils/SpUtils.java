/*
 * Writes and reads values in the SDK's shared "hys_sp" preferences file, choosing the typed setter
 * from the runtime type of the value.
 */
package com.dalsalia.huyusdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的 SharedPreferences 读写。
 */
public class SpUtils {

    private static final String FILE_NAME = "hys_sp";

    private static SharedPreferences sp(Context context) {
        // Going through the application Context means any Context gives the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存，null 会删掉该键
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            // Passing null deletes the key instead of storing a null.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Types with no matching setter, such as Double, are stored as their toString text, so
            // they must be read back as strings.
            editor.putString(key, value.toString());
        }
        // apply writes asynchronously. Reads in the same process still see the new value straight
        // away.
        editor.apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        // Reading a key stored as another type, for example one put as an Integer, throws
        // ClassCastException.
        return sp(context).getLong(key, defaultValue);
    }
}
