/*
 * Persists a Boolean flag under "first_track_installation" as "true" or "false" text;
 * Boolean.valueOf reads back anything other than "true" (any case) as false.
 */
package com.dalsalia.sourceanalyticssdk.data.persistent;

import android.content.Context;

/**
 * 是否已记录过安装事件。
 */
public class FirstTrackInstallationStore extends PersistentStore<Boolean> {

    public FirstTrackInstallationStore(Context context) {
        super(context, "first_track_installation");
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
