/*
 * Persists one string under the key "first_day"; load and save pass it through unchanged, so no
 * date format is checked here.
 */
package com.dalsalia.sourceanalyticssdk.data.persistent;

import android.content.Context;

/**
 * 首次启动的日期，yyyy-MM-dd。
 */
public class FirstDayStore extends PersistentStore<String> {

    public FirstDayStore(Context context) {
        super(context, "first_day");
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
