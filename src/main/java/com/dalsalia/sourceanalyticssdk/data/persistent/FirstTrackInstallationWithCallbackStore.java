/*
 * Persists a Boolean flag under "first_track_installation_with_callback" as String.valueOf text;
 * reading it back with Boolean.valueOf turns anything but "true" (case ignored) into false.
 */
package com.dalsalia.sourceanalyticssdk.data.persistent;

import android.content.Context;

/**
 * 是否已记录过带回调的安装事件。
 */
public class FirstTrackInstallationWithCallbackStore extends PersistentStore<Boolean> {

    public FirstTrackInstallationWithCallbackStore(Context context) {
        super(context, "first_track_installation_with_callback");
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
