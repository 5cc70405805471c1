// Stand-in for the QQ login SDK (com.tencent.connect), not served by any registry: the union id request
// reports a cancel, unless a test sets a result with setTestResult.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UnionInfo {

    private static Object testResult;

    public UnionInfo(Context context, QQToken token) {
    }

    /** For tests only: what getUnionId hands to onComplete (a JSONObject with "unionid"). */
    public static void setTestResult(Object result) {
        testResult = result;
    }

    public void getUnionId(IUiListener listener) {
        Object result = testResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                listener.onComplete(result);
            } else {
                listener.onCancel();
            }
        });
    }
}
