/*
 * Saves values under string keys by serializing them to JSON, encoding them with the Codec and the
 * key, then writing them to Storage; reads run the same steps in reverse. A failure at any stage
 * is logged and reported as false or null, so a null from get can mean a missing key or a failed
 * step. Instances come from PickleBuilder through the package-private constructor.
 */
package cn.lansarex.commlib.user.pickle;

import android.util.Log;

import java.lang.reflect.Type;

public class Pickle {
    private final Codec codec;
    private final Storage storage;
    private final JsonSerializer serializer;

    /**
     * Package-private, so PickleBuilder in this package builds the instances.
     */
    Pickle(JsonSerializer serializer, Codec codec, Storage storage) {
        this.serializer = serializer;
        this.codec = codec;
        this.storage = storage;
    }


    public <T> boolean put(String key, T value) {
        String serializedStr;
        try {
            serializedStr = serializer.serialize(value);
        } catch (Exception e) {
            Log.e(e.toString(), "[Pickle->put] 序列化为json时失败, key: " + key + ", value:" + value.toString());
            return false;
        }
        String encrypted;
        try {
            encrypted = codec.encode(key, serializedStr);
        } catch (Exception e) {
            Log.e(e.toString(), "[Pickle->put] 加密时失败, key: " + key + ", value:" + value.toString());
            return false;
        }
        try {
            return storage.write(key, encrypted);
        } catch (Exception e) {
            Log.e(e.toString(), "[Pickle->put] 存贮过程中发生异常, key: " + key + ", value:" + value.toString());
            return false;
        }
    }

    public <T> T get(String key, Class<? extends T> clazz) {
        return get(key, (Type) clazz);
    }

    /**
     * defaultValue must be non-null, because its runtime class picks the target type. A generic
     * default such as a List therefore reads back without its type argument.
     */
    public <T> T getOrDefault(String key, T defaultValue) {
        Object result;
        result = get(key, defaultValue.getClass());

        if (result != null) {
            return (T) result;
        } else {
            return defaultValue;
        }
    }

    public <T> T get(String key, Type type) {
        String value;
        try {
            value = storage.read(key);
        } catch (Exception e) {
            Log.e(e.toString(), "[Pickle->put] 从storage获取时发生异常, key: " + key + ", value:" + type.toString());
            return null;
        }
        // A null or empty stored string counts as absent, and decoding is skipped.
        if (isEmpty(value)) {
            return null;
        }
        String decrypt;
        try {
            decrypt = codec.decode(key, value);
        } catch (Exception e) {
            Log.e(e.toString(), "[Pickle->put] 解密时失败, key: " + key + ", value:" + type.toString());
            return null;
        }
        try {
            return serializer.deserialize(decrypt, type);
        } catch (Exception e) {
            Log.e(e.toString(), "[Pickle->put] 反序列化发生异常, key: " + key + ", value:" + type.toString());
            return null;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Unlike put and get, exceptions from storage are not caught here.
     */
    public boolean delete(String key) {
        return storage.delete(key);
    }
}
