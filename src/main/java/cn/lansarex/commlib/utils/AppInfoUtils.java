/*
 * Reads and caches install-time app info: the distribution channel, flags stored in the channel's
 * extra info, the version name and a user-agent string. The channel is looked up through HumeSDK
 * first, with WalleChannelReader as the fallback. getChannelOrDefault keeps the result in static
 * fields so later calls skip the lookup, while getChannelParts repeats the lookup on every call.
 * The user agent is cached both in a static field and in preferences under "userAgentCache", so
 * after the first computation it is reused across restarts. No lock guards any of the static
 * caches.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bytedance.hume.readapk.HumeSDK;
import com.meituan.android.walle.WalleChannelReader;
import com.quavivex.base.activity.AppContextHolder;
import com.quavivex.base.log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppInfoUtils {
    /**
     * Cached channel. It can be stored as empty when neither source yields one.
     */
    private static String channel;
    /**
     * Set after the first lookup so an empty result is not retried; later calls then return the
     * caller's default.
     */
    private static boolean channelInitialized;

    /**
     * Extra key/value pairs read with the channel. If the reader returns null this stays null, and
     * the read is retried on the next call.
     */
    private static Map<String, String> configCache;

    /**
     * Returns "" when no channel can be found.
     */
    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "");
    }


    /**
     * 读取渠道信息中的用户协议是否已勾选
     * 该方法没有做线程保护，需要注意
     *
     * @param defaultChecked 未读取到时返回的默认值
     * @return true  标志选中 false 表示未选
     */
    public static boolean isAgreementChecked(boolean defaultChecked) {
        // Loads lazily from AppContextHolder.context rather than a caller's context, and logs
        // every pair once, when it is first loaded.
        if (configCache == null) {
            configCache = WalleChannelReader.getChannelExtraInfo(AppContextHolder.context);
            if (configCache != null) {
                for (String key : configCache.keySet()) {
                    AppLogger.Log2.log("key = " + key + "  value = " + configCache.get(key));
                }
            }
        }
        if (configCache == null) {
            return defaultChecked;
        } else {
            String agreementChecked = configCache.get("agreementChecked");
            if (agreementChecked == null) {
                return defaultChecked;
            } else {
                // Only the exact strings "true" and "false" count; values such as "TRUE" or "1"
                // fall back to defaultChecked.
                switch (agreementChecked) {
                    case "true":
                        return true;
                    case "false":
                        return false;
                    default: {
                        return defaultChecked;
                    }
                }
            }
        }
    }
    /**
     * Has three states: a non-empty cached channel is returned directly; a finished lookup that
     * found nothing returns defaultChecked's counterpart defaultChannel; otherwise the lookup runs
     * once. Example: both sources return "" on the first call, so channelInitialized becomes true
     * and defaultChannel is returned, and every later call returns defaultChannel without another
     * lookup.
     */
    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else if (channelInitialized) {
            return defaultChannel;
        } else {
            String channel = HumeSDK.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                channel = WalleChannelReader.getChannel(context.getApplicationContext());
            }
            channelInitialized = true;
            if (TextUtils.isEmpty(channel)) {
                AppInfoUtils.channel = channel;
                return defaultChannel;
            } else {
                AppInfoUtils.channel = channel;
                return channel;
            }
        }
    }

    /**
     * Always returns exactly two entries by splitting at the first underscore. Examples: "a_b_c"
     * gives ["a", "b_c"], "xyz" gives ["cheese", "xyz"], and no channel gives ["cheese",
     * "default"].
     */
    public static List<String> getChannelParts(Context context) {
        List<String> channelArray = new ArrayList();
        String channel = HumeSDK.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channel = WalleChannelReader.getChannel(context.getApplicationContext());
        }
        if (TextUtils.isEmpty(channel)) {
            channelArray.add("cheese");
            channelArray.add("default");
        } else {
            int index = channel.indexOf("_");
            if (index >= 0) {
                String part1 = channel.substring(0, index);

                // Starts just after the underscore, the same as substring(index + 1).
                String part2 = channel.substring(part1.length() + 1, channel.length());
                channelArray.add(part1);
                channelArray.add(part2);
            } else {
                channelArray.add("cheese");
                channelArray.add(channel);
            }
        }
        return channelArray;
    }

    /**
     * Returns null if the package lookup throws.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    private static String userAgent;

    /**
     * Checks in this order: the static field, then preferences, then WebSettings' default agent on
     * API 17 and up, then the "http.agent" system property on older versions or when WebSettings
     * throws.
     */
    public static String getUserAgent(Context context) {
        String userAgent = "";
        if (!TextUtils.isEmpty(AppInfoUtils.userAgent)) {
            return AppInfoUtils.userAgent;
        }
        userAgent = PrefsUtil.getValue(AppContextHolder.context, "userAgentCache", "");
        if (!TextUtils.isEmpty(userAgent)) {
            return AppInfoUtils.userAgent = userAgent;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        // The static field is not set here, so the next call picks the value up from preferences.
        PrefsUtil.putValue(AppContextHolder.context, "userAgentCache", userAgent);
        return userAgent;
    }
}
