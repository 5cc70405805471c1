// Stand-in for the GeTui one-key login SDK (com.g.gysdk), not served by any registry. There is no
// operator network here, so pre-login and one-key login fail (the user has to log in another way),
// unless a test sets the responses with setTestResponses. Callbacks arrive on the main thread.
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.g.gysdk.cta.AuthPageListener;
import com.g.gysdk.cta.ELoginThemeConfig;

public class GYManager {

    private static final GYManager INSTANCE = new GYManager();

    private static GYResponse testPreLogin;
    private static GYResponse testAccountLogin;

    private AuthPageListener authPageListener;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    /**
     * For tests only: the responses the next requests report (a response whose isSuccess() is
     * true goes to onSuccess). null restores the default failure.
     */
    public static void setTestResponses(GYResponse preLogin, GYResponse accountLogin) {
        testPreLogin = preLogin;
        testAccountLogin = accountLogin;
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        deliver(testPreLogin != null ? testPreLogin
                : new GYResponse(false, -20200, null, "{\"errorCode\":\"-20200\",\"msg\":\"one-key login unavailable\"}"), callBack);
    }

    public void eAccountLogin(ELoginThemeConfig config, GyCallBack callBack) {
        deliver(testAccountLogin != null ? testAccountLogin
                : new GYResponse(false, -20301, null, "{\"errorCode\":\"-20301\",\"msg\":\"user cancelled\"}"), callBack);
    }

    public void setAuthPageListener(AuthPageListener listener) {
        authPageListener = listener;
    }

    public void addRegisterViewConfig(String id, AuthRegisterViewConfig config) {
    }

    /** No auth page is ever shown here. */
    public void finishAuthActivity() {
    }

    public boolean isPrivacyChecked() {
        return false;
    }

    private static void deliver(GYResponse response, GyCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.isSuccess()) {
                callBack.onSuccess(response);
            } else {
                callBack.onFailed(response);
            }
        });
    }
}
