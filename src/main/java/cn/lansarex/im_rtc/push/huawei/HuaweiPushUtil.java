/*
 * Logs on Huawei or Honor devices and otherwise does nothing; it never stores a token in
 * ThirdPushTokenMgr.
 */
package cn.lansarex.im_rtc.push.huawei;

import android.content.Context;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.im_rtc.push.BrandUtil;

/**
 * 华为推送 token。应用里没有华为推送 SDK，所以拿不到 token，只记日志
 */
public class HuaweiPushUtil {

    public static void getHuaWiePushToken(Context context) {
        if (!BrandUtil.isBrandHuawei()) {
            return;
        }
        LogUtils.i("HuaweiPushUtil", "no Huawei push service, no token");
    }
}
