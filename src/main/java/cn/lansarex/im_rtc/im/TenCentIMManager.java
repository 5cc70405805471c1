/*
 * A process-wide wrapper around the Tencent IM SDK. init must run before connect, which returns
 * early without the stored Application; connect starts the SDK with a listener that forwards
 * connect failures and forced logouts to every registered listener. login comes next. A successful
 * login enables offline push, binds the user for push, installs the custom-message listener once,
 * caches the user's profile and requests vendor push tokens, while a failed one retries. Incoming
 * custom messages are decoded as URIs and routed by host plus path.
 */
package cn.lansarex.im_rtc.im;

import android.app.Application;
import android.net.Uri;

import cn.lansarex.commlib.Libconfig.ApiPublicConfig;
import cn.lansarex.commlib.model.dynamic.DynamicMessage;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.im_rtc.push.huawei.HuaweiPushUtil;
import cn.lansarex.im_rtc.push.oppo.OppOPushUtil;
import cn.lansarex.im_rtc.push.vivo.VIVOPushUtil;
import cn.lansarex.im_rtc.utils.IMFileUtil;
import cn.lansarex.im_rtc.utils.TpnsUtil;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TenCentIMManager {
    private final static String TAG = "TenCentIMManager";

    /**
     * Listeners are keyed by caller-chosen strings. Adding under an existing key replaces the
     * earlier listener, and a null value is allowed and skipped when events are forwarded.
     */
    private Map<String, TencentIMManagerCheeseListener> mapImMangerCheeseListener = new HashMap<>();
    /**
     * Private and written only by setDoingBack.
     */
    private boolean isDoingBack;//是否处于后台,state 记录
    private String currentUserId;
    private String currentUserFaceUrl;
    private String currentUserNickName;
    /**
     * Created with the instance and never reassigned, so init's log level reaches the SDK only if
     * init runs before connect hands this config to initSDK.
     */
    private V2TIMSDKConfig config = new V2TIMSDKConfig();//sdk配置
    /**
     * Counts consecutive failed attempts across the recursive retries in login; it is reset on
     * success or when the retries run out.
     */
    private int loginCount;
    /**
     * Each addAdvancedMsgListener call registers a new listener object, so without this flag every
     * later successful login would add another one and each custom message would be handled
     * several times.
     */
    private boolean msgListenerAdded;//透传消息监听只加一次

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates the single instance exactly once without explicit locking.
     */
    public static TenCentIMManager getInstance() {
        return TenCentIMInner.tencentIMManager;
    }

    private static class TenCentIMInner {
        public static TenCentIMManager tencentIMManager = new TenCentIMManager();
    }

    /**
     * Static and set by init; until then getApplication returns null and connect does nothing.
     */
    private static Application application;

    public Application getApplication() {
        return application;
    }

    private TenCentIMManager() {

    }

    /**
     * 判断是否支持音视频通话
     */
    public boolean isSupportAVCall() {
        // Checks only whether the class can be loaded, so the answer reflects whether the
        // audio/video library is packaged with the app; nothing is instantiated.
        try {
            Class.forName("com.tencent.trtc.TRTCCloud");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 初始化
     */
    public TenCentIMManager init(Application context) {
        application = context;

        // 初始化路径
        IMFileUtil.initPath();

        // 日志
        if (ApiPublicConfig.IS_RELEASE) {
            config.setLogLevel(0);//关闭
        } else {
            config.setLogLevel(3);//调试,debug
        }
        return this;
    }

    /**
     * 初始化 SDK 并添加连接状态监听
     */
    public void connect(int im_sdkAppId) {
        // Since config is never null, this returns early only when init has not been called.
        if (application == null || config == null)
            return;
        V2TIMManager.getInstance().initSDK(application, im_sdkAppId, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
            }

            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                if (mapImMangerCheeseListener!=null)
                {
                    // Every non-null listener is told about the failure before the error is
                    // logged.
                    for (Map.Entry<String, TencentIMManagerCheeseListener> entry : mapImMangerCheeseListener.entrySet())
                    {
                        TencentIMManagerCheeseListener listener = entry.getValue();
                        if (listener!=null)
                        {
                            listener.IMCheeseConnectFailed();
                        }
                    }
                }

                LogUtils.e(TAG, "code:" + code + " error:" + error);
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();

                // The same fan-out as for a connect failure, followed by a toast saying the
                // account was logged in elsewhere.
                if (mapImMangerCheeseListener!=null)
                {
                    for (Map.Entry<String, TencentIMManagerCheeseListener> entry : mapImMangerCheeseListener.entrySet())
                    {
                        TencentIMManagerCheeseListener listener = entry.getValue();
                        if (listener!=null)
                        {
                            listener.IMCheeseKickedOffline();
                        }
                    }
                }

                ToastUtils.showToast(application, "您已经在其他端登录了当前账号");
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                ToastUtils.showToast(application, "登录票据已经过期，\t请使用新签发的 UserSig 进行登录");
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
            }
        });
    }

    public void addIMCheeseListener(String key,TencentIMManagerCheeseListener listener){
        if (mapImMangerCheeseListener!=null)
        {
            mapImMangerCheeseListener.put(key,listener);
        }
    }

    public void removeIMCheeseListener(String key)
    {
        if (mapImMangerCheeseListener!=null)
        {
            mapImMangerCheeseListener.remove(key);
        }
    }

    /**
     * 通过已有的用户帐号和票据信息来登录 IM 服务。
     * 进行消息收发之前需要先调用本接口进行登录，只有登录成功之后才能收发消息。
     * 失败时最多重试 10 次。
     */
    public void login(String userId, String userSign, TencentIMManagerListener listener) {

        // Retries happen at once from the error callback with the same arguments and no delay.
        // Trace: the first failure moves loginCount from 0 to 1 and retries, and the failure seen
        // with a count of 10 gives up. So one call makes at most 11 attempts, then logs out,
        // resets the count and reports onError once.
        V2TIMManager.getInstance().login(userId, userSign, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (loginCount < 10) {
                    LogUtils.e(TAG, "IM,登录失败,正在重连...");
                    loginCount++;
                    login(userId, userSign, listener);
                } else {
                    LogUtils.e(TAG, "IM,登录失败,无法重连!");
                    loginCount = 0;
                    TenCentIMManager.getInstance().logout();
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }

            @Override
            public void onSuccess() {
                setTIMOfflinePush();
                LogUtils.i(TAG, "IM,登录成功!");
                TpnsUtil.tpnsBindUserId(application);
                // The caller's onSuccess runs before the message listener is added and before the
                // profile fetch completes, so the cached user getters may still return null inside
                // it.
                if (listener != null) {
                    listener.onSuccess();
                }
                // The count is reset here, and also when a failed run gives up after its retries.
                loginCount = 0;
                if (!msgListenerAdded) {
                    msgListenerAdded = true;
                    addAdvancedMsgListener();
                }
                // The profile arrives asynchronously and fills the cached user fields.
                getLoginUserInfo();

                //推送
                OppOPushUtil.getOppOPushToken(application);
                HuaweiPushUtil.getHuaWiePushToken(application);
                VIVOPushUtil.getVIVOPushToken(application);
            }
        });
    }

    /**
     * 设置离线推送信息
     */
    private void setTIMOfflinePush()
    {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        // Uses the older TIMManager API rather than V2TIMManager to switch offline push on.
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    /**
     * 登出当前用户的 IM 帐号
     */
    public void logout() {
        // The cached user fields and the push binding are cleared only in onSuccess; if logout
        // fails they keep their old values.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "IM,退出失败!");
            }

            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "IM,退出成功!");
                currentUserId = null;
                currentUserNickName = null;
                currentUserFaceUrl = null;
                TpnsUtil.tpnsUnBindUserId(application);
            }
        });
    }

    /**
     * 获取当前的登录状态
     * V2TIM_STATUS_LOGOUT：未登录
     * V2TIM_STATUS_LOGINED：已登录
     * V2TIM_STATUS_LOGINING：正在登录
     */
    public int getLoginStatus() {
        return V2TIMManager.getInstance().getLoginStatus();
    }

    /**
     * 获取登录用户信息
     */
    public void getLoginUserInfo() {
        // Asks for the profile of whichever user the SDK reports as logged in; only the first
        // returned entry is used.
        String userId = V2TIMManager.getInstance().getLoginUser();

        //获取自己的用户资料
        List<String> nameList = new ArrayList<>();
        nameList.add(userId);
        V2TIMManager.getInstance().getUsersInfo(nameList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "initSelfProfile err code = " + code + ", desc = " + desc);
                LogUtils.e(TAG, "Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // A null or empty result leaves the cached fields unchanged.
                if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.size() == 0) {
                    LogUtils.e(TAG, "getUsersInfo success but is empty");
                } else {
                    V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);

                    currentUserId = v2TIMUserFullInfo.getUserID();
                    currentUserNickName = v2TIMUserFullInfo.getNickName();
                    currentUserFaceUrl = v2TIMUserFullInfo.getFaceUrl();
                }
            }
        });
    }

    /**
     * These three getters return cached values. They stay null until the first successful profile
     * fetch, and logout() clears them.
     */
    public String getUserId() {
        return currentUserId;
    }

    public String getUserNickName() {
        return currentUserNickName;
    }

    public String getUserFaceUrl() {
        return currentUserFaceUrl;
    }

    public void setDoingBack(boolean doingBack) {
        isDoingBack = doingBack;
    }

    public interface TencentIMManagerListener {
        void onSuccess();

        void onError();
    }

    /**
     * Implementations are registered per key through addIMCheeseListener and receive the SDK's
     * connect-failure and kicked-offline events.
     */
    public interface TencentIMManagerCheeseListener
    {
        void IMCheeseKickedOffline();

        void IMCheeseConnectFailed();
    }

    /**
     * Each call registers a further listener; login calls it only once, guarded by
     * msgListenerAdded.
     */
    public void addAdvancedMsgListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Only custom elements are handled; their payload bytes are decoded as UTF-8 text
                // and read as a URI.
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    String unSerialization = new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8);
                    Uri uri = Uri.parse(unSerialization);
                    passThroughMessage(uri);
                }
            }
        });
    }


    private void passThroughMessage(Uri mUri) {
        String path = mUri.getPath();
        String host = mUri.getHost();

        if (path == null || host == null)
            return;
        String matchString = host + path;
        switch (matchString) {
            case "tab/activity": {
                // Bumps the tab index by one and stores the avatar query parameter as text.
                // getQueryParameter returns null when the parameter is absent, so text may become
                // null.
                DynamicMessage.getInstance().tabIndex.set(DynamicMessage.getInstance().tabIndex.get() + 1);
                DynamicMessage.getInstance().text.set(mUri.getQueryParameter("avatar"));
            }
            break;
        }
    }
}
