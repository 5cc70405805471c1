/*
 * Binds and unbinds the current user's id as a TPNS push account, reading the id from UserManager
 * each time. Binding upserts one account of type UNKNOWN and only logs the outcome; unbinding
 * deletes the account with the same id and passes no callback.
 */
package cn.lansarex.im_rtc.utils;

import android.content.Context;
import android.util.Log;

import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.utils.LogUtils;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

public class TpnsUtil {

    /**
     * TPNS 绑定推送账号
     * @param context 上下文
     */
    public static void tpnsBindUserId(Context context) {
        // Only logs success or failure, so callers get no result back.
        final XGIOperateCallback o = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i("TPush", "onSuccess, data:" + data + ", flag:" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("TPush", "onFail, data:" + data + ", code:" + errCode + ", msg:" + msg);
            }
        };
        LogUtils.d("绑定账号:" + UserManager.ins().getId());

        List<XGPushManager.AccountInfo> list = new ArrayList<>();
        // The list holds one entry: the current user id, paired with the UNKNOWN account type
        // value.
        list.add(new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), UserManager.ins().getId()));
        XGPushManager.upsertAccounts(context, list, o);
    }

    /**
     * TPNS 解绑第三方推送账号
     * @param context 上下文
     */
    public static void tpnsUnBindUserId(Context context) {
        // Uses the id current at call time, so removing the bound account requires that the id has
        // not changed since binding.
        XGPushManager.delAccount(context, UserManager.ins().getId());
    }
}
