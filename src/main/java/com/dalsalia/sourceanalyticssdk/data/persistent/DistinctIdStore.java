/*
 * Persists one string under the key "events_distinct_id" in the shared store; load and save pass
 * it through unchanged.
 */
package com.dalsalia.sourceanalyticssdk.data.persistent;

import android.content.Context;

/**
 * 匿名 id。
 */
public class DistinctIdStore extends PersistentStore<String> {

    public DistinctIdStore(Context context) {
        super(context, "events_distinct_id");
    }

    @Override
    String load(String value) {
        return value;
    }

    @Override
    String save(String value) {
        return value;
    }
}
