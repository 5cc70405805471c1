/*
 * Answers the remote-config checks from one static SdkConfig shared by every instance. Each check
 * returns false until that config reports it is loaded, so nothing is blocked before loading.
 */
package com.dalsalia.sourceanalyticssdk.config;

import com.dalsalia.sourceanalyticssdk.SourceDataAPI;

import org.json.JSONArray;

/**
 * 远程配置的使用：配置未加载时不屏蔽任何事件。
 */
public class RemoteConfigManager extends BaseRemoteConfig {

    private static final SdkConfig sSdkConfig = new SdkConfig();

    public RemoteConfigManager(SourceDataAPI api) {
    }

    public static boolean isSdkDisabled() {
        return sSdkConfig.isLoaded() && sSdkConfig.isSdkDisabled();
    }

    @Override
    public boolean ignoreEvent(String eventType) {
        return sSdkConfig.isLoaded() && contains(sSdkConfig.getDisabledEventTypes(), eventType);
    }

    @Override
    public boolean ignoreEventId(String eventId) {
        return sSdkConfig.isLoaded() && contains(sSdkConfig.getDisabledEventIds(), eventId);
    }

    /**
     * A null array or value matches nothing; entries are compared as strings through optString, so
     * a numeric entry 5 matches "5".
     */
    private static boolean contains(JSONArray array, String value) {
        if (array == null || value == null) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
