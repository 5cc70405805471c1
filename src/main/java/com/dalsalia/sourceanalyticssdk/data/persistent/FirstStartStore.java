/*
 * Persists a Boolean under the key "first_start" as its string form; Boolean.valueOf reads any
 * text other than "true" (case ignored) as false.
 */
package com.dalsalia.sourceanalyticssdk.data.persistent;

import android.content.Context;

/**
 * 是否为首次启动。
 */
public class FirstStartStore extends PersistentStore<Boolean> {

    public FirstStartStore(Context context) {
        super(context, "first_start");
    }

    @Override
    Boolean load(String value) {
        return Boolean.valueOf(value);
    }

    @Override
    String save(Boolean value) {
        return String.valueOf(value);
    }
}
