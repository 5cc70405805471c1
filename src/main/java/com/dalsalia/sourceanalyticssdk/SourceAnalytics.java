/*
 * A thin front end over SourceDataAPI: init starts the API once and wraps it, and the instance
 * then gives access to the device id, the user id, a UserTracker over api.user, and a Session.
 * Session.clear starts a fresh session in DataManager, resets user info and clears the user id.
 */
package com.dalsalia.sourceanalyticssdk;

import android.content.Context;

import com.dalsalia.sourceanalyticssdk.data.DataManager;

/**
 * 统计 SDK 的简化入口：init 后通过 getInstance() 设置用户、记录首次打开、清除会话。
 */
public final class SourceAnalytics {

    /**
     * volatile because getInstance reads it without taking the lock.
     */
    private static volatile SourceAnalytics sInstance;

    private final SourceDataAPI api;
    private final UserTracker userTracker;
    private final Session session = new Session();

    private SourceAnalytics(SourceDataAPI api) {
        this.api = api;
        this.userTracker = new UserTracker(api.user);
    }

    /**
     * 只初始化一次
     */
    public static synchronized void init(Context context, ReportConfigBuilder config) {
        // A second init keeps the first instance and ignores the new config.
        if (sInstance == null) {
            sInstance = new SourceAnalytics(SourceDataAPI.startWithConfig(context, config));
        }
    }

    /**
     * 未 init 时抛出 IllegalStateException
     */
    public static SourceAnalytics getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SourceAnalytics.init has not been called");
        }
        return sInstance;
    }

    public String getUuid() {
        return api.getSourceDataUUID();
    }

    public String getUserId() {
        return api.getUserId();
    }

    /**
     * 登录凭证，随每个事件的 user 字段上报
     */
    public void setUserId(String userId) {
        api.setUserId(userId);
    }

    public UserTracker getUserTracker() {
        return userTracker;
    }

    public Session getSession() {
        return session;
    }

    /**
     * 记录首次打开（安装），每台设备只记一次
     */
    public void trackFirstOpen() {
        api.trackAppInstall();
    }

    /**
     * 用户信息
     */
    public static final class UserTracker {
        private final SourceDataUser user;

        UserTracker(SourceDataUser user) {
            this.user = user;
        }

        public void setUserId(String userId) {
            user.setUserId(userId);
        }
    }

    /**
     * 会话：退出登录时清除，之后的事件属于新会话且不再带用户信息
     */
    public final class Session {
        public void clear() {
            // An interval of 0 makes the gap check pass for any time after the stored end time, so
            // a new session start is stored.
            DataManager.getInstance().startSession(0);
            api.user.resetUserInfos();
            // Also drops the id that getUserInfo puts into user_id and token.
            api.setUserId(null);
        }
    }
}
