// Stand-in for the QQ login SDK (com.tencent.tauth), not served by any registry. There is no QQ app
// here, so a login reports that the user cancelled, unless a test sets a result with
// setTestLoginResult. Listeners are called on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private static Object testLoginResult;

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** For tests only: what the next logins hand to onComplete; null restores the cancel. */
    public static void setTestLoginResult(Object result) {
        testLoginResult = result;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Object result = testLoginResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                listener.onComplete(result);
            } else {
                listener.onCancel();
            }
        });
        return 0;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(qqToken.getAccessToken()) && !TextUtils.isEmpty(qqToken.getOpenId());
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Results come straight to the listener here, so there is never an activity result to take. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
