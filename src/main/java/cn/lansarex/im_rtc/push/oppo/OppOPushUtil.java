/*
 * Logs on OPPO, realme or OnePlus devices and otherwise returns at once; it never produces a
 * token.
 */
package cn.lansarex.im_rtc.push.oppo;

import android.content.Context;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.im_rtc.push.BrandUtil;

/**
 * OPPO 推送 token。应用里没有 OPPO 推送 SDK，所以拿不到 token，只记日志
 */
public class OppOPushUtil {

    public static void getOppOPushToken(Context context) {
        if (!BrandUtil.isBrandOppo()) {
            return;
        }
        LogUtils.i("OppOPushUtil", "no OPPO push service, no token");
    }
}
