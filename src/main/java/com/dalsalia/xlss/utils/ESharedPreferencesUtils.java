/*
 * Process-wide singleton over one private preferences file that stores values by key. saveParam
 * picks the typed setter from the value's runtime type. Other Serializable objects are stored as
 * Base64 of Java serialization, and anything else as its toString. Reads must use the matching
 * getter: getParam chooses the type from its default, and getObject reverses only the Base64 form.
 */
package com.dalsalia.xlss.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SDK 的配置与状态存储。getParam 按默认值的类型读取；其他可序列化对象以 Base64 保存，用 getObject 取回。
 */
public class ESharedPreferencesUtils {

    private static final String FILE_NAME = "xlss_event";

    /**
     * Created by the first getInstance call and kept for the process; the Context given to later
     * calls is not used.
     */
    private static ESharedPreferencesUtils sInstance;

    private final SharedPreferences sp;

    private ESharedPreferencesUtils(Context context) {
        // Uses the application context so the singleton does not hold on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized ESharedPreferencesUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ESharedPreferencesUtils(context);
        }
        return sInstance;
    }

    public void saveParam(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Serializable) {
            editor.putString(key, serialize((Serializable) value));
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background; getters see the new value at once.
        editor.apply();
    }

    public Object getParam(String key, Object defaultValue) {
        // For example, getParam(k, 0L) calls getLong, and if k was saved as an Integer,
        // SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String default, a null default or one of any other type reads a string; a non-null
        // default is passed as its toString.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 取回 saveParam 保存的对象，没有或无法还原时为 null
     */
    public Object getObject(String key) {
        String data = sp.getString(key, null);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String serialize(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
