// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native core can't run here: the
// client entry point. getInstance() is the app's own client; IMStandIn makes more clients (other
// devices) for tests. Login checks only that a UserSig is given; messages go through IMStandIn, the
// in-process stand-in for the IM cloud. Callbacks and listeners run on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static V2TIMManager instance;

    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager(this);
    final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private boolean inited;
    private volatile String loginUser;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;

    V2TIMManager() {
    }

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return getInstance().messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return getInstance().conversationManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return getInstance().signalingManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return getInstance().offlinePushManager;
    }

    /**
     * Unlike the real SDK, which uses sdkAppID to reach that app's service and reports failures,
     * this stub ignores sdkAppID and config, makes no network connection, and always returns true;
     * the listener simply gets onConnecting followed by onConnectSuccess.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        inited = true;
        if (listener != null) {
            IMStandIn.post(listener::onConnecting);
            IMStandIn.post(listener::onConnectSuccess);
        }
        return true;
    }

    /** Server time in seconds. */
    public long getServerTime() {
        return IMStandIn.now();
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!inited) {
            IMStandIn.error(callback, 6013, "sdk not init");
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMStandIn.error(callback, 70001, "userSig is empty");
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        loginNow(userID);
        IMStandIn.success(callback);
        IMStandIn.post(conversationManager::dispatchSynced);
    }

    void loginNow(String userID) {
        synchronized (IMStandIn.LOCK) {
            if (loginUser != null) {
                IMStandIn.removeClient(loginUser, this);
            }
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINED;
            IMStandIn.addClient(userID, this);
        }
    }

    void dropLogin() {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
    }

    public void logout(V2TIMCallback callback) {
        synchronized (IMStandIn.LOCK) {
            if (loginUser != null) {
                IMStandIn.removeClient(loginUser, this);
            }
            dropLogin();
        }
        IMStandIn.success(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    /** Replaces every group listener with this one; null removes them all. */
    public void setGroupListener(V2TIMGroupListener listener) {
        groupListeners.clear();
        if (listener != null) {
            groupListeners.add(listener);
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendGroup(messageManager.createTextMessage(text), groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendGroup(messageManager.createCustomMessage(customData), groupID, callback);
    }

    /**
     * The priority passed to sendGroupTextMessage or sendGroupCustomMessage is dropped here, and
     * every group message goes out with V2TIM_PRIORITY_DEFAULT; the real SDK passes the caller's
     * priority on.
     */
    private String sendGroup(V2TIMMessage message, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        return messageManager.sendMessage(message, null, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        if (callback != null) {
                            callback.onSuccess(sent);
                        }
                    }
                });
    }

    /** Joins (and so creates) a group; the other members' group listeners hear onMemberEnter. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // Any groupID is accepted, and an unknown one becomes a new group on the first join, with
        // no group type, owner or join rules; the real SDK rejects joining a group that does not
        // exist.
        String user = loginUser;
        if (user == null) {
            IMStandIn.error(callback, 6014, "not logged in");
            return;
        }
        List<Runnable> notices = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            Set<String> members = IMStandIn.groups.get(groupID);
            if (members == null) {
                members = new HashSet<>();
                IMStandIn.groups.put(groupID, members);
            }
            if (members.add(user)) {
                V2TIMGroupMemberInfo info = V2TIMGroupMemberInfo.of(user);
                List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
                entered.add(info);
                for (String member : members) {
                    for (V2TIMManager client : IMStandIn.clientsOf(member)) {
                        if (client != this) {
                            notices.add(() -> client.dispatchMemberEnter(groupID, entered));
                        }
                    }
                }
            }
        }
        for (Runnable notice : notices) {
            IMStandIn.post(notice);
        }
        IMStandIn.success(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = loginUser;
        List<Runnable> notices = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            Set<String> members = IMStandIn.groups.get(groupID);
            if (user == null || members == null || !members.remove(user)) {
                IMStandIn.error(callback, 10007, "not a member of group " + groupID);
                return;
            }
            V2TIMGroupMemberInfo info = V2TIMGroupMemberInfo.of(user);
            for (String member : members) {
                for (V2TIMManager client : IMStandIn.clientsOf(member)) {
                    notices.add(() -> client.dispatchMemberLeave(groupID, info));
                }
            }
        }
        for (Runnable notice : notices) {
            IMStandIn.post(notice);
        }
        IMStandIn.success(callback);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        synchronized (IMStandIn.LOCK) {
            if (userIDList != null) {
                for (String userID : userIDList) {
                    V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                    info.setUserID(userID);
                    info.setNickName(IMStandIn.nickName(userID));
                    info.setBaseFaceUrl(IMStandIn.faceUrl(userID));
                    infos.add(info);
                }
            }
        }
        IMStandIn.value(callback, infos);
    }

    // ---------------------------------------------------------------- delivery (main thread)

    void dispatchNewMessage(V2TIMMessage message) {
        messageManager.dispatchNewMessage(message);
        V2TIMUserInfo sender = V2TIMGroupMemberInfo.userInfoOf(message.getSender());
        boolean text = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        boolean custom = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        for (V2TIMSimpleMsgListener listener : simpleMsgListeners) {
            if (message.getGroupID() == null) {
                if (text) {
                    listener.onRecvC2CTextMessage(message.getMsgID(), sender, message.getTextElem().getText());
                } else if (custom) {
                    listener.onRecvC2CCustomMessage(message.getMsgID(), sender, message.getCustomElem().getData());
                }
            } else {
                V2TIMGroupMemberInfo member = V2TIMGroupMemberInfo.of(message.getSender());
                if (text) {
                    listener.onRecvGroupTextMessage(message.getMsgID(), message.getGroupID(), member,
                            message.getTextElem().getText());
                } else if (custom) {
                    listener.onRecvGroupCustomMessage(message.getMsgID(), message.getGroupID(), member,
                            message.getCustomElem().getData());
                }
            }
        }
    }

    void dispatchMemberEnter(String groupID, List<V2TIMGroupMemberInfo> members) {
        for (V2TIMGroupListener listener : groupListeners) {
            listener.onMemberEnter(groupID, members);
        }
    }

    void dispatchMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
        for (V2TIMGroupListener listener : groupListeners) {
            listener.onMemberLeave(groupID, member);
        }
    }
}
