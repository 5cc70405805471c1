/*
 * Holds the vendor push token in one process-wide instance and forwards it to the IM SDK as its
 * offline push config. The token is sent only when setPushTokenToTIM runs, so it must be stored
 * first. The business id is chosen from the device brand, checked in the order Huawei, OPPO, Vivo.
 */
package cn.lansarex.im_rtc.push;

import android.text.TextUtils;

import cn.lansarex.commlib.utils.LogUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * 厂商推送 token，交给 IM 作离线推送
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();

    private String thirdPushToken;

    /**
     * The instance is created on the first getInstance call, and class initialization ensures only
     * one is ever made.
     */
    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    public String getThirdPushToken() {
        return thirdPushToken;
    }

    public void setThirdPushToken(String thirdPushToken) {
        this.thirdPushToken = thirdPushToken;
    }

    /**
     * 按厂商的业务 id 上报 token；没有 token 或不是已接入的厂商时不上报
     */
    public void setPushTokenToTIM() {
        if (TextUtils.isEmpty(thirdPushToken)) {
            LogUtils.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }
        long businessId;
        if (BrandUtil.isBrandHuawei()) {
            businessId = PrivateConstants.HW_PUSH_BUZID;
        } else if (BrandUtil.isBrandOppo()) {
            businessId = PrivateConstants.OPPO_PUSH_BUZID;
        } else if (BrandUtil.isBrandVivo()) {
            businessId = PrivateConstants.VIVO_PUSH_BUZID;
        } else {
            // Other brands return without logging, unlike the empty-token case above.
            return;
        }
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(businessId, thirdPushToken);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "setOfflinePushToken err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "setOfflinePushToken success");
            }
        });
    }
}
