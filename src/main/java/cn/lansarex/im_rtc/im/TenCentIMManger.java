/*
 * Wraps Tencent IM SDK setup, login with retry, logout, caching of the logged-in user's profile,
 * and incoming-message handling behind one shared instance. The expected order is init(app) to
 * store the application and set the config, then connect(sdkAppId) to start the SDK, then login.
 * The SDK listener passes connection failures and kick-offline events to every registered
 * listener, and shows toasts for kicks and expired signatures. A successful login turns on offline
 * push, reports success, fetches the user profile into fields, and requests vendor push tokens.
 * addAdvancedMsgListener raises a notification for new messages only while the isDoingBack flag is
 * set.
 */
package cn.lansarex.im_rtc.im;

import android.app.Application;

import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.im_rtc.push.MessageNotification;
import cn.lansarex.im_rtc.push.huawei.HuaweiPushUtil;
import cn.lansarex.im_rtc.push.oppo.OppOPushUtil;
import cn.lansarex.im_rtc.push.vivo.VIVOPushUtil;
import cn.lansarex.im_rtc.utils.IMFileUtil;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TenCentIMManger {
    private final static String TAG = "TenCentIMManger";
    private V2TIMSDKConfig config;
    /**
     * Static and set by init; connect returns without doing anything while it is null.
     */
    private static Application application;
    /**
     * Listeners keyed by tag; adding under an existing tag replaces the earlier listener.
     */
    private Map<String, TencentIMMangerCheeseListener> mapImMangerCheeseListener = new HashMap<>();
    /**
     * These profile fields stay null until getLoginUserInfo succeeds, and a successful logout
     * resets them to null.
     */
    private String currentUserId;
    private String currentUserNickName;
    private String currentUserFaceUrl;
    /**
     * Retry counter shared by all login calls; a success, or reaching the retry limit, resets it
     * to 0.
     */
    private int loginCount;
    /**
     * Set from outside; when true, incoming messages raise a notification.
     */
    private boolean isDoingBack;

    public Application getApplication() {
        return application;
    }

    /**
     * Always returns the single instance created when the holder class is first loaded.
     */
    public static TenCentIMManger getInstance() {
        return TenCentIMInner.tencentIMManger;
    }

    private static class TenCentIMInner {
        public static TenCentIMManger tencentIMManger = new TenCentIMManger();
    }

    private TenCentIMManger() {
        config = new V2TIMSDKConfig();
    }

    /**
     * 是否支持音视频聊天
     */
    public boolean isSupportAVCall() {
        try {
            Class.forName("com.tencent.trtc.TRTCCloud");
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns this so connect can be chained; it must run before connect, or connect does nothing.
     */
    public TenCentIMManger init(Application app) {
        application = app;
        //初始化缓存文件夹
        IMFileUtil.initPath();
        config.setLogLevel(0);
        return this;
    }

    public void connect(int sdkAppId) {
        if (application == null || config == null) {
            return;
        }
        // The listener is passed straight to initSDK. The connect, success and profile-update
        // callbacks only call through to the base class.
        V2TIMManager.getInstance().initSDK(application, sdkAppId, config, new V2TIMSDKListener() {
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
                if (mapImMangerCheeseListener != null) {
                    // Each registered listener is told of the failure, skipping null entries, and
                    // the failure is then logged with its code.
                    for (Map.Entry<String, TencentIMMangerCheeseListener> entry : mapImMangerCheeseListener.entrySet()) {
                        TencentIMMangerCheeseListener cheeseListener = entry.getValue();
                        if (cheeseListener != null) {
                            cheeseListener.IMCheeseConnectFailed();
                        }
                    }
                }
                LogUtils.e(TAG, "code:" + code + " error:" + error);
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                if (mapImMangerCheeseListener != null) {
                    for (Map.Entry<String, TencentIMMangerCheeseListener> entry : mapImMangerCheeseListener.entrySet()) {
                        TencentIMMangerCheeseListener cheeseListener = entry.getValue();
                        if (cheeseListener != null) {
                            cheeseListener.IMCheeseKickedOffline();
                        }
                    }
                }
                // The toast is shown after all listeners have been notified of the kick.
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


    /**
     * Any tag string works, and a null listener is stored too, but it is skipped when events are
     * sent out.
     */
    public void addIMCheeseListener(String tag, TencentIMMangerCheeseListener imMangerCheeseListener) {
        if (mapImMangerCheeseListener != null) {
            mapImMangerCheeseListener.put(tag, imMangerCheeseListener);
        }
    }

    /**
     * Removes by value, and only one matching entry; a listener registered under two tags stays
     * under the other one.
     */
    public void removeIMCheeseListener(TencentIMMangerCheeseListener imMangerCheeseListener) {
        if (mapImMangerCheeseListener != null) {
            mapImMangerCheeseListener.values().remove(imMangerCheeseListener);
        }
    }

    public void login(String userID, String userSig, TencentIMMangerListener tencentIMMangerCheeseListener) {
        V2TIMManager.getInstance().login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // Retries at once, with no delay, up to 10 times. loginCount is shared across
                // calls and reset on success or once the limit is reached.
                if (loginCount < 10) {
                    LogUtils.e(TAG, "IM,登录失败,正在重连...");
                    loginCount++;
                    login(userID, userSig, tencentIMMangerCheeseListener);
                } else {
                    LogUtils.e(TAG, "IM,登录失败,无法重连!");
                    loginCount = 0;
                    // The first call plus 10 retries makes 11 attempts, so the caller's onError
                    // runs once, after the 11th failure.
                    if (tencentIMMangerCheeseListener != null) {
                        tencentIMMangerCheeseListener.onError();
                    }
                }
            }

            @Override
            public void onSuccess() {
                //设置推送
                setTIMOfflinePush();
                LogUtils.i(TAG, "IM,登录成功!");
                if (tencentIMMangerCheeseListener != null) {
                    tencentIMMangerCheeseListener.onSuccess();
                }
                loginCount = 0;
                //获取用户信息
                getLoginUserInfo();
                //获取离线推送token
                OppOPushUtil.getOppOPushToken(application);//oppo
                HuaweiPushUtil.getHuaWiePushToken(application);//华为
                VIVOPushUtil.getVIVOPushToken(application);//vivo
            }
        });
    }

    private void setTIMOfflinePush() {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        // Uses the older TIMManager API to enable offline push, alongside the V2 login.
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    public void logout() {
        // The profile fields are cleared only when logout succeeds; on failure they keep their old
        // values.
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
            }
        });
    }

    public int getLoginStatus() {
        // Returns the SDK's status code as-is.
        int status = V2TIMManager.getInstance().getLoginStatus();
        return status;
    }

    public void getLoginUserInfo() {
        String selfUserId = V2TIMManager.getInstance().getLoginUser();
        List<String> list = new ArrayList<>();
        // Profiles are requested for the single current login user, and only the first result is
        // used.
        list.add(selfUserId);
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // A null or empty result leaves the cached fields unchanged and only logs.
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() != 0) {
                    V2TIMUserFullInfo fullInfo = v2TIMUserFullInfos.get(0);
                    currentUserId = fullInfo.getUserID();
                    currentUserNickName = fullInfo.getNickName();
                    currentUserFaceUrl = fullInfo.getFaceUrl();
                } else {
                    LogUtils.e(TAG, "getUsersInfo success but is empty");
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "initSelfProfile err code = " + code + ", desc = " + desc);
                LogUtils.e(TAG, "Error code = " + code + ", desc = " + desc);
            }
        });
    }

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

    public void addAdvancedMsgListener() {
        // Each call registers a new listener instance, so calling this twice raises two
        // notifications per message while isDoingBack is true.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Messages that arrive while the flag is false raise no notification here.
                if (isDoingBack) {
                    MessageNotification.getInstance().notify(msg);
                }
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }
        });
    }

    /**
     * Receives connection-failure and kick-offline events from the SDK listener set up in connect.
     */
    public interface TencentIMMangerCheeseListener {
        //被踢下线
        void IMCheeseKickedOffline();

        //连接腾讯云失败
        void IMCheeseConnectFailed();
    }

    /**
     * Login result; onError is called only after every retry has failed.
     */
    public interface TencentIMMangerListener {
        void onSuccess();

        void onError();
    }
}
