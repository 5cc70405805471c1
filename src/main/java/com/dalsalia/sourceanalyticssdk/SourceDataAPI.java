/*
 * Main SDK object. startWithConfig creates a single instance from a ReportConfigBuilder, registers
 * it in the base class's per-context map, and can install a crash handler. The instance gives
 * EventSender and AppLifecycleCallbacks the server URL, batch size, flush interval, compression
 * flag and session interval, and builds the common and user parts of each event. The public flush
 * hands EventSender.flush to the task dispatcher, while the crash handler calls EventSender.flush
 * directly.
 */
package com.dalsalia.sourceanalyticssdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalsalia.sourceanalyticssdk.device.AppInfoUtils;
import com.dalsalia.sourceanalyticssdk.device.DeviceIdUtils;

import org.json.JSONObject;

/**
 * 统计 SDK 的入口。startWithConfigOptions 初始化后用 sharedInstance() 记录事件；
 * 事件缓存在本地，由 EventSender 上报到配置的地址（ReportConfigBuilder.setServerUrl、
 * SDConfigOptions.setServerUrl，或清单 meta-data {@value #META_SERVER_URL}）。
 */
public class SourceDataAPI extends BaseSourceDataApi {

    public static final String META_SERVER_URL = "com.dalsalia.sourceanalyticssdk.ServerUrl";

    /** 两次启动间隔超过此值（毫秒）算新会话 */
    private static final int SESSION_INTERVAL = 30 * 1000;

    public enum DebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    private static SourceDataAPI sInstance;

    /**
     * User properties; getUserInfo turns them into each event's user field.
     */
    public final SourceDataUser user = new SourceDataUser();

    /**
     * Channel set at runtime; when empty, getCommonInfo uses config.channel instead.
     */
    private String channel;

    SourceDataAPI(Context context, String serverURL, DebugMode debugMode) {
        super(context, serverURL, 0, debugMode);
    }

    public static SourceDataAPI startWithConfigOptions(Context context, SDConfigOptions options) {
        return startWithConfig(context, options.toBuilder());
    }

    /**
     * 只初始化一次；之后的调用返回已有实例
     */
    static synchronized SourceDataAPI startWithConfig(Context context, ReportConfigBuilder reportConfig) {
        // Later calls return the first instance and ignore the new config.
        if (sInstance != null) {
            return sInstance;
        }
        Context appContext = context.getApplicationContext();
        // config is a static field of the base class; if it is already set, it is kept and
        // reportConfig is ignored.
        if (config == null) {
            config = reportConfig;
        }
        String serverUrl = config.serverUrl;
        if (TextUtils.isEmpty(serverUrl)) {
            // Uses the manifest meta-data when the config has no URL.
            serverUrl = readMetaServerUrl(appContext);
        }
        // Debug tracking is on only when both debug flags are set, as enableLog(true) does;
        // otherwise DEBUG_OFF.
        DebugMode debugMode = config.debugConfigured && config.debugEnabled ? DebugMode.DEBUG_AND_TRACK : DebugMode.DEBUG_OFF;
        sInstance = new SourceDataAPI(appContext, serverUrl, debugMode);
        // The map is shared across threads, so writes lock on it.
        synchronized (instances) {
            instances.put(appContext, sInstance);
        }
        if (config.trackAppCrash) {
            // Installed after sInstance is assigned, since the handler uses this instance's
            // eventSender.
            sInstance.trackAppCrash();
        }
        return sInstance;
    }

    private static String readMetaServerUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // null when the manifest has no meta-data bundle or no such key, and the catch below
            // also returns null.
            return info.metaData == null ? null : info.metaData.getString(META_SERVER_URL);
        } catch (Exception e) {
            SDLog.printStackTrace(e);
            return null;
        }
    }

    /**
     * 未初始化时抛出 IllegalStateException
     */
    public static SourceDataAPI sharedInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SourceDataAPI has not been started");
        }
        return sInstance;
    }

    static boolean isStarted() {
        return sInstance != null;
    }

    /**
     * 本机的统计 id
     */
    public String getSourceDataUUID() {
        return DeviceIdUtils.getDeviceId(context);
    }

    public void setOAID(String oaid) {
        // Written into the shared config; getCommonInfo adds oaid only when it is not empty.
        config.oaid = oaid;
    }

    public void track(String eventName, JSONObject properties) {
        trackEvent(eventName, properties);
    }

    /**
     * 记录安装事件，每台设备只记一次
     */
    public void trackAppInstall() {
        Boolean tracked = firstTrackInstallationStore.get();
        // null means the flag was never stored.
        if (tracked != null && tracked) {
            return;
        }
        // The flag is stored before tracking, so later calls return at the check above.
        firstTrackInstallationStore.commit(true);
        trackEvent("INSTALL", new JSONObject());
    }

    /**
     * 未捕获的异常先记为 CRASH 事件并立即上报，再交给原来的处理器
     */
    void trackAppCrash() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the process default handler and keeps the previous one to pass the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                JSONObject properties = new JSONObject();
                properties.put("app_crashed_reason", android.util.Log.getStackTraceString(throwable));
                track(EventType.TRACK, "CRASH", properties, null);
                // Called directly on the crashing thread, not through the task dispatcher.
                eventSender.flush();
            } catch (Exception e) {
                SDLog.printStackTrace(e);
            }
            // Passing the crash on lets the earlier handler run after the event is recorded.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * 立即上报本地缓存的事件
     */
    public void flush() {
        // Runs on the task thread; EventSender.flush returns early while a request is in flight.
        taskDispatcher.execute(() -> eventSender.flush());
    }

    String getServerUrl() {
        // The config URL wins; otherwise the base field is used, set at startup from meta-data or
        // later by setToken.
        return !TextUtils.isEmpty(config.serverUrl) ? config.serverUrl : serverUrl;
    }

    boolean isCompressEnabled() {
        return config.compressEnabled;
    }

    int getBatchSize() {
        return config.batchSize;
    }

    int getFlushInterval() {
        // 0 when unset; EventSender raises any value below 5000 to 5000.
        return config.intervalMillis;
    }

    /**
     * 事件里的 common 字段：应用、渠道与设备标识
     */
    JSONObject getCommonInfo() {
        JSONObject common = new JSONObject();
        try {
            common.put("app_version", AppInfoUtils.getAppVersionName(context));
            common.put("package_name", context.getPackageName());
            // A runtime channel overrides the configured one.
            common.put("channel", TextUtils.isEmpty(channel) ? config.channel : channel);
            common.put("sub_channel", config.subChannel);
            common.put("uuid", getSourceDataUUID());
            common.put("app_key", config.appKey);
            if (!TextUtils.isEmpty(config.oaid)) {
                common.put("oaid", config.oaid);
            }
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
        return common;
    }

    /**
     * 事件里的 user 字段
     */
    JSONObject getUserInfo() {
        JSONObject json = user.toJson();
        try {
            // A user_id from SourceDataUser is kept, and userId only fills it when missing: with
            // an empty user_id and userId u1, both user_id and token become u1.
            if (TextUtils.isEmpty(json.optString("user_id")) && !TextUtils.isEmpty(userId)) {
                json.put("user_id", userId);
            }
            if (!TextUtils.isEmpty(userId)) {
                json.put("token", userId);
            }
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
        return json;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getAppId() {
        return config.appId;
    }

    @Override
    public int getVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // 0 when the package info cannot be read.
            return 0;
        }
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setDebug(boolean debug) {
        Logger.setDebugEnabled(debug);
    }

    /**
     * token 为事件上报地址
     */
    @Override
    public void setToken(String token) {
        // An empty token is ignored and the current URL stays; config.serverUrl still takes
        // precedence in getServerUrl.
        if (!TextUtils.isEmpty(token)) {
            this.serverUrl = token;
        }
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public int getSessionInterval() {
        // Fixed at 30 seconds; AppLifecycleCallbacks passes it to DataManager.startSession.
        return SESSION_INTERVAL;
    }
}
