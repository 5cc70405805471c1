/*
 * Holds the SDK's remote switches: a whole-SDK off flag, an auto-track level that drives a bit
 * mask, the app version and arrays of disabled event types and ids. setAutoTrack keeps
 * eventTypeMask in step with autoTrack, and shouldTrack reads both to decide per event.
 */
package com.dalsalia.sourceanalyticssdk.config;

import com.dalsalia.sourceanalyticssdk.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkConfig {

    /**
     * SDK配置是否被加载
     */
    private boolean loaded = false;

    /**
     * 当前版本是否整体被关闭
     */

    private boolean sdkDisabled = false;

    boolean isLoaded() {
        return loaded;
    }

    boolean isSdkDisabled() {
        return sdkDisabled;
    }

    public void setSdkDisabled(boolean sdkDisabled) {
        this.sdkDisabled = sdkDisabled;
    }

    /**
     * 控制采集范围
     * -1表示不采集
     * 0 表示不用管 采集范围
     * 1表示根据下面采集范围控制
     */
    private int autoTrack = -1;

    /**
     * Bits set by setAutoTrack; shouldTrack reads them only when autoTrack is 1.
     */
    private int eventTypeMask;

    private String appVersion;
    private JSONArray disabledEventTypes;
    private JSONArray disabledEventIds;

    int getAutoTrack() {
        return autoTrack;
    }

    /**
     * -1 and 0 clear the mask; 1 ORs in bits 1 and 2, giving 3 from a cleared mask; any other
     * value is stored but leaves the mask as it was.
     */
    public void setAutoTrack(int autoTrack) {
        this.autoTrack = autoTrack;
        if (autoTrack == -1 || autoTrack == 0) {
            this.eventTypeMask = 0;
        } else if (autoTrack == 1) {
            this.eventTypeMask |= 1;
        }
        if (this.autoTrack == 1) {
            this.eventTypeMask |= 2;
        }


    }

    /**
     * With autoTrack 1 and mask 3, event 4 gives 4|3 = 7 ≠ 3 and returns true, while event 1 or 2
     * gives 3 and returns false, so only events with a bit outside the mask pass.
     */
    boolean shouldTrack(int event) {
        if (autoTrack == -1) {
            return false;
        } else if (autoTrack == 0) {
            return true;
        } else {
            return (event | eventTypeMask) != eventTypeMask;
        }
    }

    /**
     * Fields sit under a "configs" key, with "SDK" as 0 when disabled and 1 otherwise; a put
     * failure is logged and the partly filled object is still returned.
     */
    JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject sumConfigObject = new JSONObject();
        try {
            sumConfigObject.put("appVersion", appVersion);
            sumConfigObject.put("autoTrack", autoTrack);
            sumConfigObject.put("SDK", sdkDisabled ? 0 : 1);
            sumConfigObject.put("disableEventId", disabledEventIds);
            sumConfigObject.put("disableEventType", disabledEventTypes);
            jsonObject.put("configs", sumConfigObject);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        return "{ SDK=" + (sdkDisabled ? 0 : 1) + ", autoTrack=" + autoTrack + ",appVersion" + appVersion + ", disableEventType=" + disabledEventTypes + ", disableEventId=" + disabledEventIds + "}";
    }

    public JSONArray getDisabledEventTypes() {
        return disabledEventTypes;
    }

    public void setDisabledEventTypes(JSONArray disabledEventTypes) {
        this.disabledEventTypes = disabledEventTypes;
    }

    public JSONArray getDisabledEventIds() {
        return disabledEventIds;
    }

    public void setDisabledEventIds(JSONArray disabledEventIds) {
        this.disabledEventIds = disabledEventIds;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
