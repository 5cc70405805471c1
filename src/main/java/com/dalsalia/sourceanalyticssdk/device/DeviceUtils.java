/*
 * Collects device identifiers and the carrier: Android ID, IMEI per SIM slot, the Wi-Fi MAC and
 * the carrier name. It also hashes IMEI or OAID through HashUtils and provides two JSON merge
 * helpers with opposite rules for keys present in both objects. Each reader catches exceptions and
 * returns an empty string, the fixed MAC or null instead of throwing.
 */
package com.dalsalia.sourceanalyticssdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 设备标识与运营商。设备 id 上报前只发摘要（encodeImei、encodeOaid）。
 */
public class DeviceUtils {

    /**
     * Returned when no wlan0 hardware address can be read or enumeration fails.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        return getImei(context, 0);
    }

    /**
     * Slot 1 is the second SIM; below API 23 this always yields an empty string.
     */
    public static String getImei2(Context context) {
        return getImei(context, 1);
    }

    /**
     * Chooses the API by platform level: getImei(slot) from API 26, getDeviceId(slot) from API 23,
     * and below that the slot-less getDeviceId for slot 0 only. A missing permission or service
     * ends up as an exception or null, which becomes an empty string.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getImei(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String imei;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei(slot);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = tm.getDeviceId(slot);
            } else {
                imei = slot == 0 ? tm.getDeviceId() : null;
            }
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String encodeImei(String imei) {
        // Empty or null input gives an empty string, so a missing IMEI never turns into a
        // real-looking digest.
        return TextUtils.isEmpty(imei) ? "" : HashUtils.hash(imei);
    }

    public static String encodeOaid(String oaid) {
        return TextUtils.isEmpty(oaid) ? "" : HashUtils.hash(oaid);
    }

    public static String getMacAddress(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 (case ignored) is used; the first one found
                // decides the result.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null) {
                    return DEFAULT_MAC;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : bytes) {
                    if (mac.length() > 0) mac.append(':');
                    // Each byte prints as two uppercase hex digits joined by colons; negative
                    // bytes print unsigned, e.g. bytes 0x0A and -1 give "0A:FF".
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_MAC;
    }

    /**
     * 运营商名："中国移动"、"中国联通"、"中国电信"，其他为系统给出的名称，没有 SIM 卡时为 null
     */
    public static String getCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            String operator = tm.getSimOperator();
            if (TextUtils.isEmpty(operator)) {
                return null;
            }
            // Operator codes listed in the switch map to the three fixed names; any other code
            // falls back to the name the SIM reports.
            switch (operator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                    return "中国移动";
                case "46001":
                case "46006":
                case "46009":
                    return "中国联通";
                case "46003":
                case "46005":
                case "46011":
                    return "中国电信";
                default:
                    return tm.getSimOperatorName();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把 source 的键写入 dest，同名键以 source 为准
     */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) throws JSONException {
        // Delegates to JSONUtils, so null on either side does nothing.
        JSONUtils.mergeJSONObject(source, dest);
    }

    /**
     * 把 source 的参数补进 dest，dest 已有的键保留
     */
    public static void mergeParams(JSONObject source, JSONObject dest) throws JSONException {
        // Unlike mergeJSONObject, keys already in dest are kept: merging source {a:1,b:2} into
        // dest {a:9} gives {a:9,b:2}. Null on either side does nothing.
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!dest.has(key)) {
                dest.put(key, source.get(key));
            }
        }
    }
}
