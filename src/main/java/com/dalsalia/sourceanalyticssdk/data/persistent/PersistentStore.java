/*
 * Base for typed values kept as strings in one private SharedPreferences file, "sourcedata_store",
 * with one key per subclass; get converts the stored text with load, and commit converts with save
 * and writes asynchronously with apply.
 */
package com.dalsalia.sourceanalyticssdk.data.persistent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个保存在 SharedPreferences 中的值，未保存时 get 返回 null。
 */
public abstract class PersistentStore<T> {

    private final SharedPreferences sp;
    private final String key;

    PersistentStore(Context context, String key) {
        this.sp = context.getApplicationContext().getSharedPreferences("sourcedata_store", Context.MODE_PRIVATE);
        this.key = key;
    }

    public T get() {
        String value = sp.getString(key, null);
        return value == null ? null : load(value);
    }

    public void commit(T value) {
        // Putting null behaves like removing the key, so a later get returns null without calling
        // load.
        sp.edit().putString(key, value == null ? null : save(value)).apply();
    }

    abstract T load(String value);

    abstract String save(T value);
}
