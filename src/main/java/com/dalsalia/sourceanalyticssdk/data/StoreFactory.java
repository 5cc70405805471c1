/*
 * Keeps a process-wide map from names to stores, filled by the first init; later inits do nothing
 * because the map is no longer empty. get returns null for an unknown name or before init, and its
 * result has a wildcard type, so callers need the store type that matches each name.
 */
package com.dalsalia.sourceanalyticssdk.data;

import android.content.Context;

import com.dalsalia.sourceanalyticssdk.data.persistent.DistinctIdStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstDayStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstStartStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstTrackInstallationStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstTrackInstallationWithCallbackStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.PersistentStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字取持久化的值，init 时创建。
 */
public class StoreFactory {

    private static final Map<String, PersistentStore<?>> sStores = new HashMap<>();

    public static synchronized void init(Context context) {
        if (!sStores.isEmpty()) {
            return;
        }
        // These keys are the names get looks up; a misspelled name returns null.
        sStores.put("events_distinct_id", new DistinctIdStore(context));
        sStores.put("first_start", new FirstStartStore(context));
        sStores.put("first_track_installation", new FirstTrackInstallationStore(context));
        sStores.put("first_track_installation_with_callback", new FirstTrackInstallationWithCallbackStore(context));
        sStores.put("first_day", new FirstDayStore(context));
    }

    public static synchronized PersistentStore<?> get(String name) {
        return sStores.get(name);
    }
}
