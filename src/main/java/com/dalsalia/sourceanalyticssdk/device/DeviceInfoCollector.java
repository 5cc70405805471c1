/*
 * Holds a static set of device properties: enable fills it with screen size, OS version,
 * manufacturer and model, disable replaces it with an empty object, and getProperties hands out
 * copies.
 */
package com.dalsalia.sourceanalyticssdk.device;

import android.content.Context;

import org.json.JSONObject;

/**
 * 设备信息的采集开关。打开时每个事件带上屏幕与系统信息，关闭时为空。
 */
public class DeviceInfoCollector {

    private static volatile JSONObject sProperties = new JSONObject();

    public static void enable(Context context) {
        JSONObject properties = new JSONObject();
        // If a step throws, the keys already put stay, and that partial object is still published.
        try {
            int[] size = SystemInfo.getScreenSize(context);
            properties.put("$screen_width", size[0]);
            properties.put("$screen_height", size[1]);
            properties.put("$os_version", SystemInfo.getOsVersion());
            properties.put("$manufacturer", SystemInfo.getManufacturer());
            properties.put("$model", SystemInfo.getModel());
        } catch (Exception ignored) {
        }
        // The volatile field is swapped whole, so readers see either the old object or the
        // finished new one.
        sProperties = properties;
    }

    public static void disable(Context context) {
        sProperties = new JSONObject();
    }

    /**
     * 采集到的属性的副本
     */
    public static JSONObject getProperties() {
        try {
            // Round-tripping through text gives callers a copy they can change without touching
            // the shared object.
            return new JSONObject(sProperties.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
