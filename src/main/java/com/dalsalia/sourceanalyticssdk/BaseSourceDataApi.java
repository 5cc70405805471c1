/*
 * Holds the shared state and event pipeline behind the SDK's public API. The constructor opens the
 * persistent stores and starts a task-queue thread. It then calls initialize, which reads manifest
 * meta-data into a static ReportConfigBuilder, before it creates the sender, remote config, timer
 * and lifecycle callbacks. Each tracked event goes from trackEvent through track and
 * trackInternal, which take any pending timer for the name, apply remote-config ignore rules and
 * assemble preset properties. When collection is enabled the event is built at once; otherwise it
 * is parked as a pending task. buildAndSendEvent turns the properties into the outgoing JSON
 * envelope, runs the interceptors and hands the result to the EventSender.
 */
package com.dalsalia.sourceanalyticssdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalsalia.sourceanalyticssdk.activity.ActivityHelper;
import com.dalsalia.sourceanalyticssdk.callback.core.DefaultEventCallback;
import com.dalsalia.sourceanalyticssdk.callback.core.EventCallback;
import com.dalsalia.sourceanalyticssdk.config.BaseRemoteConfig;
import com.dalsalia.sourceanalyticssdk.config.RemoteConfigManager;
import com.dalsalia.sourceanalyticssdk.data.DataManager;
import com.dalsalia.sourceanalyticssdk.data.StoreFactory;
import com.dalsalia.sourceanalyticssdk.data.persistent.DistinctIdStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstDayStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstStartStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstTrackInstallationStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstTrackInstallationWithCallbackStore;
import com.dalsalia.sourceanalyticssdk.device.AppInfoUtils;
import com.dalsalia.sourceanalyticssdk.device.DeviceIdUtils;
import com.dalsalia.sourceanalyticssdk.device.DeviceInfoCollector;
import com.dalsalia.sourceanalyticssdk.device.DeviceUtils;
import com.dalsalia.sourceanalyticssdk.device.HashUtils;
import com.dalsalia.sourceanalyticssdk.device.JSONUtils;
import com.dalsalia.sourceanalyticssdk.device.NetworkUtils;
import com.dalsalia.sourceanalyticssdk.device.PropertyUtils;
import com.dalsalia.sourceanalyticssdk.device.SystemInfo;
import com.dalsalia.sourceanalyticssdk.device.TimeUtils;
import com.dalsalia.sourceanalyticssdk.exception.InvalidDataException;
import com.dalsalia.sourceanalyticssdk.interceptor.EventInterceptor;
import com.dalsalia.sourceanalyticssdk.storage.Storage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete instances must be SourceDataAPI objects, because the constructor casts this to
 * SourceDataAPI when it creates the sender, the remote config and the lifecycle callbacks.
 */
abstract class BaseSourceDataApi implements SdkInfo {

    /**
     * Static, so one map of SourceDataAPI objects keyed by Context is shared by every instance of
     * every subclass.
     */
    protected static final Map<Context, SourceDataAPI> instances = new HashMap<>();

    /**
     * Set by initialize from AppInfoUtils.isMainProcess; the constructor shows the debug toast
     * only when this is true.
     */
    static boolean isMainProcess = false;
    /**
     * Overwritten in initialize from the ShowDebugInfoView meta-data key, which defaults to true;
     * it is also a toast precondition.
     */
    static boolean showDebugInfo = true;

    protected final Object lock = new Object();

    protected final Context context;

    protected EventSender eventSender;

    /**
     * The five stores below are final and are assigned only from StoreFactory lookups by string
     * key in the main constructor; the no-arg constructor leaves them null.
     */
    protected final DistinctIdStore distinctIdStore;
    protected final FirstStartStore firstStartStore;
    protected final FirstTrackInstallationStore firstTrackInstallationStore;
    protected final FirstTrackInstallationWithCallbackStore firstTrackInstallationWithCallbackStore;
    protected final FirstDayStore firstDayStore;
    public EventTimer timer;
    /**
     * Built once in the constructor, and only when config.collectEnabled is true; otherwise it
     * stays null. When built, it is the unmodifiable map from buildCommonProperties.
     */
    protected Map<String, Object> commonProperties;

    /**
     * The three maps below are read through SourceDataAPI.sharedInstance() rather than this
     * object. Custom entries are keyed "custom" plus an event name or event_id, and param entries
     * are keyed "param" plus a name or id.
     */
    protected Map<String, Object> customNameProperties = new HashMap<>();
    protected Map<String, Object> paramProperties = new HashMap<>();
    protected Map<String, Object> customIdProperties = new HashMap<>();
    /**
     * Maps an event name to its running TimeRecord. Each access synchronizes on the map itself,
     * and trackInternal removes an entry once that event is tracked, so a timer is used only once.
     */
    protected final Map<String, TimeRecord> eventTimers;

    protected UserInfoProvider userInfoProvider;
    protected String mainProcessName;

    BaseRemoteConfig remoteConfig;
    Storage storage;
    protected ActivityHelper activityHelper;

    protected TaskDispatcher taskDispatcher;
    protected TaskQueue taskQueue;
    protected SimpleDateFormat dateFormat;
    protected List<EventInterceptor> interceptors;
    protected EventCallback callback;

    protected List<Integer> ignoredIds;
    protected List<Integer> trackedIds;
    /**
     * Static, so a config built by the first instance is kept and reused by later ones; initialize
     * sets configReused to record which happened.
     */
    protected static ReportConfigBuilder config;

    protected String serverUrl;
    protected String appSecret;
    protected String appKey;
    protected String defaultServerUrl;
    /**
     * Filled with the Android ID only when collection is enabled at construction;
     * buildCommonProperties adds it as $device_id unless trackDeviceIdDisabled is set.
     */
    protected String deviceId = null;
    protected String userId = null;
    protected SourceDataAPI.DebugMode debugMode = SourceDataAPI.DebugMode.DEBUG_OFF;
    protected boolean trackEnabled = true;
    protected boolean autoTrackEnabled;
    protected boolean appStarted = false;
    protected boolean defaultRemoteConfigDisabled = false;
    protected boolean configReused;
    protected boolean trackDeviceIdDisabled = false;
    private boolean initialized = false;

    protected JSONObject superProperties = null;
    protected int flushIntervalMs = 60000;

    /**
     * Sets every final field to null, including the timer map that appBecomeActive,
     * appEnterBackground and trackInternal lock on, so those paths need the other constructor.
     */
    protected BaseSourceDataApi() {
        this.context = null;
        this.eventSender = null;
        this.distinctIdStore = null;
        this.firstStartStore = null;
        this.firstDayStore = null;
        this.firstTrackInstallationStore = null;
        this.firstTrackInstallationWithCallbackStore = null;
        this.commonProperties = null;
        this.eventTimers = null;
        this.mainProcessName = null;
        this.storage = null;

    }


    /**
     * Setup order matters here: stores first, then the dispatcher and queue, then initialize, then
     * the objects that read the static config it creates.
     */
    public BaseSourceDataApi(final Context context, String serverURL, int exeMode, SourceDataAPI.DebugMode debugMode) {
        this.context = context;
        setDebugMode(debugMode);
        String packageName = context.getApplicationContext().getPackageName();
        this.ignoredIds = new ArrayList<>();
        this.trackedIds = new ArrayList<>();
        // StoreFactory has to be initialised with the context before the get calls below can
        // return the typed stores.
        StoreFactory.init(context);
        this.distinctIdStore = (DistinctIdStore) StoreFactory.get("events_distinct_id");
        this.firstStartStore = (FirstStartStore) StoreFactory.get("first_start");
        this.firstTrackInstallationStore = (FirstTrackInstallationStore) StoreFactory.get("first_track_installation");
        this.firstTrackInstallationWithCallbackStore = (FirstTrackInstallationWithCallbackStore) StoreFactory.get("first_track_installation_with_callback");
        this.firstDayStore = (FirstDayStore) StoreFactory.get("first_day");
        this.eventTimers = new HashMap<>();
        this.callback = new DefaultEventCallback();
        // Any exception during the rest of setup is logged and swallowed, so the fields assigned
        // after the failing step can remain null.
        try {

            taskDispatcher = TaskDispatcher.getInstance();
            taskQueue = new TaskQueue();
            // The task queue runs on its own named thread, started here and never joined.
            new Thread(taskQueue, "SD.TaskQueueThread").start();
            SdkStartup.register();
            // Runs after taskDispatcher is assigned, because initialize calls
            // taskDispatcher.setCollectEnabled. It also creates the static config that the log
            // line and the collectEnabled check below read.
            initialize(serverURL, exeMode, packageName);
            eventSender = EventSender.getInstance(this.context, (SourceDataAPI) this);
            remoteConfig = new RemoteConfigManager((SourceDataAPI) this);
            timer = new EventTimer();


            // The toast is shown only when all four conditions hold: debugging is on, this is the
            // main process, the ShowDebugInfoView meta-data allows it, and the remote config has
            // not disabled the SDK.
            if (this.debugMode != SourceDataAPI.DebugMode.DEBUG_OFF && isMainProcess && showDebugInfo && !isRemoteDisabled()) {
                showDebugToast();
            }


            // Activity lifecycle callbacks exist from API 14 onward, so both trackers are
            // registered on the Application only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(new AppLifecycleCallbacks((SourceDataAPI) this,firstStartStore,firstDayStore,context));
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            }


            Logger.debug("SD.SourceDataAPI", String.format(Locale.CHINA, "Initialized the instance of Source Analytics SDK with server url '%s', flush interval %d ms, debugMode: %s", this.serverUrl, config.intervalMillis, debugMode));


            // When collection is disabled, deviceId and commonProperties both stay null.
            if (config.collectEnabled) {
                this.deviceId = DeviceUtils.getAndroidId(context);
                this.commonProperties = this.buildCommonProperties();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Delegates to RemoteConfigManager and logs a debug line when the SDK is remotely disabled.
     */
    public static boolean isRemoteDisabled() {
        boolean remoteDisabled = RemoteConfigManager.isSdkDisabled();
        if (remoteDisabled) {
            Logger.debug("SD.SourceDataAPI", "remote config: SDK is disabled");
        }
        return remoteDisabled;
    }

    public static ReportConfigBuilder getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reads config.dataCollectEnabled, which is a separate field from the config.collectEnabled
     * flag that the tracking paths check.
     */
    boolean isDataCollectEnabled() {
        return config.dataCollectEnabled;
    }

    ActivityHelper getActivityHelper() {
        return this.activityHelper;
    }

    /**
     * Answers from the static config, not from this instance's autoTrackEnabled field, which
     * initialize sets separately.
     */
    boolean isAutoTrackEnabled() {
        return config.autoTrackEnabled;

    }

    /**
     * Returns at once; the event is tracked later on the dispatcher as a TRACK event with no
     * receipt, and any failure there is only logged.
     */
    public void trackEvent(final String eventName, final JSONObject param) {
        this.taskDispatcher.execute(new Runnable() {
            public void run() {
                try {
                    BaseSourceDataApi.this.track(EventType.TRACK, eventName, param, (String) null);
                } catch (Exception e) {
                    Logger.logException(e);
                }

            }
        });
    }

    @SuppressWarnings("unused")
    public SourceDataAPI.DebugMode getDebugMode() {
        return debugMode;
    }

    /**
     * DEBUG_OFF turns logging off and resets serverUrl to defaultServerUrl. Any other mode turns
     * logging on and passes defaultServerUrl to setToken.
     */
    public void setDebugMode(SourceDataAPI.DebugMode debugMode) {
        this.debugMode = debugMode;
        if (debugMode == SourceDataAPI.DebugMode.DEBUG_OFF) {
            setDebug(false);
            Logger.setLogEnabled(false);
            this.serverUrl = defaultServerUrl;

        } else {
            setDebug(true);
            Logger.setLogEnabled(true);
            setToken(this.defaultServerUrl);
        }
    }


    /**
     * Only masks from 1 through 15 are accepted, and each is ORed into config.autoTrackMask. For
     * example, 1 followed by 4 leaves the mask at 5, while 0 or 16 is ignored without changes.
     */
    void setAutoTrackEvents(int autoTrackEvents) {


        if (autoTrackEvents > 0 && autoTrackEvents <= 15) {
            try {
                this.autoTrackEnabled = true;
                int autoTrackEventsBuilder = autoTrackEvents | config.autoTrackMask;
                config.autoTrackMask = autoTrackEventsBuilder;
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

    }

    public BaseRemoteConfig getRemoteConfig() {
        return this.remoteConfig;
    }

    public Storage getStorage() {
        return this.storage;
    }

    public boolean isDefaultRemoteConfigDisabled() {
        return this.defaultRemoteConfigDisabled;
    }

    /**
     * Restarts every timer's start time at the current elapsed realtime, so the interval spent in
     * the background is not counted later.
     */
    void appBecomeActive() {
        synchronized (this.eventTimers) {
            try {
                Iterator iterator = this.eventTimers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();

                    if (entry == null)
                        continue;
                    TimeRecord eventAccumulatedDuration = (TimeRecord) entry.getValue();
                    if (eventAccumulatedDuration == null)
                        continue;
                    eventAccumulatedDuration.setStartTime(SystemClock.elapsedRealtime());
                }

            } catch (Exception e) {
                Logger.debug("SD.SourceDataAPI", "appBecomeActive error:" + e.getMessage());
            }
        }
    }

    /**
     * For each unfinished timer other than the one keyed "AQ", adds the foreground span since the
     * last start, minus getSessionInterval(), to the stored end time, then restarts the clock.
     */
    void appEnterBackground() {
        synchronized (this.eventTimers) {
            try {
                Iterator iterator = this.eventTimers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry == null) continue;
                    if ("AQ".equals(entry.getKey()))
                        continue;
                    TimeRecord eventAccumulatedDuration = (TimeRecord) entry.getValue();
                    if (eventAccumulatedDuration == null || eventAccumulatedDuration.isFinished()) continue;
                    // Worked case: end time 2000, start 10000, now 25000 and a session interval of
                    // 5000 give 2000 + 25000 - 10000 - 5000 = 12000.
                    long eventDuration = eventAccumulatedDuration.getEndTime() + SystemClock.elapsedRealtime() - eventAccumulatedDuration.getStartTime() - getSessionInterval();
                    eventAccumulatedDuration.setEndTime(eventDuration);
                    eventAccumulatedDuration.setStartTime(SystemClock.elapsedRealtime());
                }

            } catch (Exception e) {
                Logger.debug("SD.SourceDataAPI", "appEnterBackground error:" + e.getMessage());
            }
        }
    }

    /**
     * Profile data goes through trackEvent, so it is sent as a TRACK event named by type, after
     * PropertyUtils converts the properties.
     */
    void trackProfile(final String type, final JSONObject properties) {
        trackEvent(type, PropertyUtils.convertProfileProperties(properties));
    }


    /**
     * Compares the stored first-day string with today's date formatted as yyyy-MM-dd in the
     * default locale. A missing stored date or any exception counts as the same day.
     */
    protected boolean isSameDay(long currentTime) {
        try {
            String spDate = firstDayStore.get();
            if (spDate == null) return true;

            // The formatter is created lazily on first use and then reused.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            }

            String currentDate = dateFormat.format(currentTime);
            return spDate.equals(currentDate);
        } catch (Exception e) {

            Logger.logException(e);
            return true;
        }
    }

    /**
     * Plain tracking with no per-call current properties.
     */
    protected void track(EventType trackType, String eventId, JSONObject properties, String iapReceipt) {

        trackInternal(trackType, eventId, properties, null, iapReceipt);
    }

    protected void trackInternal(EventType trackType, String eventId, JSONObject properties, JSONObject currentProperties, String iapReceipt) {
        String eventName = eventId;

        try {
            TimeRecord eventAccumulatedDuration = null;
            // Looks up and removes the timer in one synchronized block, so a concurrent call
            // cannot use the same timer twice.
            if (!TextUtils.isEmpty(eventId)) {
                synchronized (this.eventTimers) {
                    eventAccumulatedDuration = this.eventTimers.get(eventId);
                    this.eventTimers.remove(eventId);
                }
                // strip the timer suffix appended to timed event names
                if (eventName.endsWith("_SATimer") && eventName.length() > 45) {
                    // Keeps everything except the last 45 characters. For example, a 50-character
                    // name that ends in _SATimer becomes its first 5 characters.
                    eventName = eventName.substring(0, eventName.length() - 45);
                }
            }
            // Track-type names must pass validation, and a name that the remote config ignores
            // returns before any properties are built.
            if (trackType.isTrack()) {
                PropertyUtils.assertEventName(eventName);
                if (this.remoteConfig != null && this.remoteConfig.ignoreEvent(eventName)) {
                    return;
                }
            }
            // A second ignore rule is applied to the event_id property, so one event name can be
            // partly filtered by id.
            if (trackType.isTrack() && properties!=null && properties.has("event_id")) {
                if (this.remoteConfig != null && this.remoteConfig.ignoreEventId(
                        properties.getString("event_id")
                ))
                    return;
            }
            PropertyUtils.assertProperties(properties);
            try {
                JSONObject propertiesCopy;
                // Track events start from a copy of the common properties, so per-event additions
                // never touch the shared map.
                if (trackType.isTrack()) {
                    if (this.commonProperties != null) propertiesCopy = new JSONObject(this.commonProperties);
                    else  propertiesCopy = new JSONObject();

                    try {
                        // Adds the carrier only when the common properties lacked it and
                        // collection is enabled; a failure here does not stop the event.
                        if (TextUtils.isEmpty(propertiesCopy.optString("$carrier"))) {
                            if (config.collectEnabled) {
                                String carrier = DeviceUtils.getCarrier(this.context);
                                if (!TextUtils.isEmpty(carrier)) {
                                    propertiesCopy.put("$carrier", carrier);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    // Events named "AQ" skip the merge of DeviceInfoCollector properties.
                    if (!"AQ".equals(eventName)) {
                        DeviceUtils.mergeJSONObject(DeviceInfoCollector.getProperties(), propertiesCopy);
                    }
                    // Network type is read fresh for every event; $wifi is true only when the type
                    // string is exactly "WIFI".
                    String networkType = NetworkUtils.getNetworkType(this.context);
                    propertiesCopy.put("$wifi", "WIFI".equals(networkType));
                    propertiesCopy.put("$network_type", networkType);
                } else {
                    // Types that are neither track nor profile are dropped silently. Profile
                    // events start with empty preset properties.
                    if (!trackType.isProfile()) {
                        return;
                    }
                    propertiesCopy = new JSONObject();
                }
                // With collection disabled, the event is deferred as a pending task instead of
                // being built now.
                if (!config.collectEnabled) {
                    if (Logger.isDebugEnabled())
                        Logger.debug("SD.SourceDataAPI", "track event, isDataCollectEnable = false, eventName = " + eventName + ",property = " + JSONUtils.formatJson(propertiesCopy.toString()));
                    sendEventAsync(trackType, eventName, properties, propertiesCopy, iapReceipt, getAppId(), getUserId(), eventAccumulatedDuration);
                } else {
                    buildAndSendEvent(trackType, eventName, properties, propertiesCopy, iapReceipt, getAppId(), getUserId(), eventAccumulatedDuration);
                }
            } catch (JSONException e) {
                // Thrown inside the outer try, so it is caught by the handler below and logged;
                // callers never see it.
                throw new InvalidDataException("Unexpected property");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * With collection disabled, the runnable is parked as a pending task, and the parking step
     * itself runs on the dispatcher; otherwise it executes directly.
     */
    protected void enqueue(Runnable runnable) {

        if (!config.collectEnabled) {

            taskDispatcher.execute(new Runnable() {
                @Override
                public void run() {
                    taskDispatcher.addPendingTask(runnable);
                }

            });

        } else {
            taskDispatcher.execute(runnable);

        }

    }

    /**
     * Merges manifest meta-data into the static config. Values already set on the config win, and
     * the meta-data or built-in defaults fill only fields that are still zero or unset.
     */
    protected void initialize(String token, int exeMode, String packageName) {

        Bundle configBundle = null;
        try {
            ApplicationInfo appInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            configBundle = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        // When meta-data cannot be read, an empty Bundle is used, so every lookup below falls back
        // to its default.
        if (configBundle == null) {
            configBundle = new Bundle();
        }
        if (config == null) {
            configReused = false;
            config = new ReportConfigBuilder(token, exeMode);

        } else {
            configReused = true;
        }

        DataManager.init(context, packageName, storage);
        taskDispatcher.setCollectEnabled(config.collectEnabled);

        // An explicit debug flag in the config takes precedence; otherwise the EnableLogging key
        // decides, and it defaults to true whenever the debug mode is not DEBUG_OFF.
        if (config.debugConfigured) {
            setDebug(config.debugEnabled);
        } else {
            setDebug(configBundle.getBoolean("com.dalsalia.sourceanalyticssdk.EnableLogging", debugMode != SourceDataAPI.DebugMode.DEBUG_OFF));
        }
        setToken(token);
        if (config.startupHook) {
            SdkStartup.start();
        }

        // Defaults apply only to zero fields: a 15000 ms flush interval, a bulk size of 100, and a
        // 32 * 1024 * 1024 = 33554432-byte file cap.
        if (config.intervalMillis == 0) {
            config.setIntervalMillis(configBundle.getInt("com.dalsalia.sourceanalyticssdk.FlushInterval", 15000));
        }
        if (config.minCount == 0) {
            config.setMinCount(configBundle.getInt("com.dalsalia.sourceanalyticssdk.FlushBulkSize", 100));
        }
        if (config.maxFileSize == 0L) {
            config.setMaxFileSize(32L * 1024 * 1024);
        }
        // When auto-tracking is on and DataManager reports the app-start flag set, both the start
        // and the end flag are cleared.
        if (config.autoTrackEnabled && DataManager.getInstance().getAppStartFlag()) {
            DataManager.getInstance().setAppStartFlag(false);
            DataManager.getInstance().setAppEndFlag(false);
        }
        // The AutoTrack meta-data value is replaced by true whenever the config already carries a
        // non-zero auto-track mask.
        autoTrackEnabled = configBundle.getBoolean("com.dalsalia.sourceanalyticssdk.AutoTrack", false);
        if (config.autoTrackMask != 0) {
            setAutoTrackEvents(config.autoTrackMask);
            autoTrackEnabled = true;
        }
        if (!TextUtils.isEmpty(config.channel)) {
            setChannel(config.channel);
        }

        showDebugInfo = configBundle.getBoolean("com.dalsalia.sourceanalyticssdk.ShowDebugInfoView", true);
        defaultRemoteConfigDisabled = configBundle.getBoolean("com.dalsalia.sourceanalyticssdk.DisableDefaultRemoteConfig", false);

        mainProcessName = AppInfoUtils.getMainProcessName(context);
        // The process name from AppInfoUtils is preferred, and the MainProcessName meta-data key
        // is used only when it is empty.
        if (TextUtils.isEmpty(mainProcessName)) {
            mainProcessName = configBundle.getString("com.dalsalia.sourceanalyticssdk.MainProcessName");
        }

        isMainProcess = AppInfoUtils.isMainProcess(context, mainProcessName);
        trackDeviceIdDisabled = configBundle.getBoolean("com.dalsalia.sourceanalyticssdk.DisableTrackDeviceId", false);
        // The device info collector is enabled or disabled from dataCollectEnabled, not from
        // collectEnabled.
        if (isDataCollectEnabled()) {
            DeviceInfoCollector.enable(context);
        } else {
            DeviceInfoCollector.disable(context);
        }

    }

    /**
     * Re-applies the config-driven settings from initialize (startup hook, auto-track flag, debug
     * flag, channel) without rereading meta-data.
     */
    protected void startupManagerStart() {
        if (config.startupHook) {
            SdkStartup.start();
        }
        if (config.autoTrackMask != 0) {
            autoTrackEnabled = true;
        }
        if (config.debugConfigured) {
            setDebug(config.debugEnabled);
        }
        if (!TextUtils.isEmpty(config.channel)) {
            setChannel(config.channel);
        }
    }

    /**
     * Optional entries are added only when present: the carrier when non-empty, the device id when
     * allowed and known, and the timezone offset when non-null.
     */
    protected Map<String, Object> buildCommonProperties() {
        Map<String, Object> props = new HashMap();
        props.put("$lib", "Android");
        props.put("$lib_version", "version");
        props.put("$os", "Android");
        props.put("$os_version", SystemInfo.getOsVersion());
        props.put("$manufacturer", SystemInfo.getManufacturer());
        props.put("$model", SystemInfo.getModel());
        props.put("$app_version", AppInfoUtils.getAppVersionName(this.context));
        int[] sizes = SystemInfo.getScreenSize(this.context);
        props.put("$screen_width", sizes[0]);
        props.put("$screen_height", sizes[1]);
        props.put("$power", SystemInfo.getBatteryLevel(this.context));
        props.put("$push_set",  SystemInfo.getPushSetting(this.context));//推送授权
        props.put("$app_region", SystemInfo.getRegion());
        String carrier = DeviceUtils.getCarrier(this.context);
        if (!TextUtils.isEmpty(carrier)) {
            props.put("$carrier", carrier);
        }
        if (!this.trackDeviceIdDisabled && !TextUtils.isEmpty(this.deviceId)) {
            props.put("$device_id", this.deviceId);
        }
        Integer offset = TimeUtils.getZoneOffset();
        if (offset != null) {
            props.put("$timezone_offset", offset);
        }
        props.put("$app_id", AppInfoUtils.getAppId(context));
        props.put("$app_name", AppInfoUtils.getAppName(context));


        // Returned read-only, so callers must copy it, as trackInternal does, before adding
        // per-event values.
        return Collections.unmodifiableMap(props);
    }

    /**
     * Returns null when no provider is set. When validation fails, the exception is logged but the
     * provider's object is still returned.
     */
    protected JSONObject getUserProperties() {
        JSONObject jsonObj = null;
        try {
            if (userInfoProvider != null) {
                jsonObj = userInfoProvider.getUserInfo();
                PropertyUtils.assertProperties(jsonObj);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return jsonObj;
    }

    /**
     * Does nothing when debugging is off or serverUrl is empty. The Toast is posted to the main
     * looper, and the message is chosen by mode and prefixed with the app name when one is
     * available.
     */
    private void showDebugToast() {

        try {
            if (this.debugMode == SourceDataAPI.DebugMode.DEBUG_OFF) return;
            if (TextUtils.isEmpty(serverUrl)) return;

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    String tip = null;
                    if (debugMode == SourceDataAPI.DebugMode.DEBUG_ONLY) {
                        tip = "现在您打开了 SourceData SDK 的 'DEBUG_ONLY' 模式，此模式下只校验数据但不导入数据，数据出错时会以 Toast 的方式提示开发者，请上线前一定使用 DEBUG_OFF 模式。";
                    } else if (debugMode == SourceDataAPI.DebugMode.DEBUG_AND_TRACK) {
                        tip = "现在您打开了 SourceData SDK 的 'DEBUG_AND_TRACK' 模式，此模式下校验数据并且导入数据，数据出错时会以 Toast 的方式提示开发者，请上线前一定使用 DEBUG_OFF 模式。";
                    }
                    CharSequence appName = AppInfoUtils.getAppName(context);
                    if (!TextUtils.isEmpty(appName)) {
                        tip = String.format(Locale.CHINA, "%s：%s", appName, tip);
                    }
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * JSONObject properties,事件属性
     * JSONObject presetJson,预置属性
     */
    private void buildAndSendEvent(EventType tractType, String eventId, JSONObject
            properties, JSONObject presetJson, String iapReceipt, String appId, String userId, TimeRecord eventAccumulatedDuration) throws JSONException {
        // Event time defaults to now. "AQ" uses the supplied event_time only above 2000 and "AL"
        // only above 0, so 1500 gives now for AQ but 1500 for AL. event_time is then removed from
        // the properties.
        long currentTime = System.currentTimeMillis();
        long eventTime = currentTime;

        if (properties != null) {
            try {

                if ("AQ".equals(eventId)) {
                    long event_time = properties.optLong("event_time");
                    if (event_time <= 2000) {
                        eventTime = currentTime;
                    } else {
                        eventTime = event_time;
                    }
                    properties.remove("event_time");
                } else if ("AL".equals(eventId)) {
                    long event_time = properties.optLong("event_time");
                    if (event_time <= 0) {
                        eventTime = currentTime;
                    } else {
                        eventTime = event_time;
                    }
                    properties.remove("event_time");
                } else {
                    eventTime = currentTime;
                }

            } catch (Exception e) {
                Logger.logException(e);
            }
        }



        JSONObject eventsObject = new JSONObject();
        // lib_version is always the literal "2.0" here, independent of the $lib_version entry in
        // the common properties.
        eventsObject.put("type", "client_event");
        eventsObject.put("appid", config.appId);
        eventsObject.put("lib", this.commonProperties.get("$lib"));
        eventsObject.put("lib_version", "2.0");
        eventsObject.put("local_time", eventTime + "");

        // The same session start time and device id always hash to the same id, so events from one
        // session share a lowercased session_id.
        eventsObject.put("session_id", HashUtils.hash(DataManager.getInstance().getSessionStartTime()+DeviceIdUtils.getDeviceId(context)).toLowerCase());
        eventsObject.put("common", SourceDataAPI.sharedInstance().getCommonInfo());//基础公共属性
        eventsObject.put("user", SourceDataAPI.sharedInstance().getUserInfo());//用户属性

        // A match on the event name sets "custom" first; a later match on event_id below replaces
        // it, because both write the same key.
        if (SourceDataAPI.sharedInstance().customNameProperties!=null) {
            String customName = "custom" + eventId;
            if (SourceDataAPI.sharedInstance().customNameProperties.containsKey(customName)) {
                JSONArray custom = new JSONArray();
                custom.put(SourceDataAPI.sharedInstance().customNameProperties.get(customName));
                eventsObject.put("custom", custom);
            }
        }
        if (SourceDataAPI.sharedInstance().customIdProperties!=null && properties != null && properties.has("event_id")) {
            String customName = "custom" + properties.get("event_id");
            if (SourceDataAPI.sharedInstance().customIdProperties.containsKey(customName)) {
                JSONArray custom = new JSONArray();
                custom.put(SourceDataAPI.sharedInstance().customIdProperties.get(customName));
                eventsObject.put("custom", custom);
            }
        }

        // Event-specific fields are moved from the top-level properties into this object, so they
        // are sent inside the "param" array instead.
        JSONObject extraParams = new JSONObject();

        try {

            // The AL, AQ, PD and CRASH branches call methods on properties without a null check,
            // so those events expect a non-null properties object.
            if ("AL".equals(eventId)) {

                if (properties.has("$screen_name")) {
                    properties.remove("$screen_name");
                }

                if (properties.has("$title")) {
                    properties.remove("$title");
                }
                if (properties.has("$resume_from_background")) {
                    extraParams.put("resume_from_background", properties.get("$resume_from_background"));
                    properties.remove("$resume_from_background");
                }
                // AL and INSTALL add device identifiers: the Android ID and MAC as returned, the
                // IMEIs and OAID through the DeviceUtils encoders, and the OAID only when the
                // config holds a non-empty one.
                extraParams.put("android_id", DeviceUtils.getAndroidId(context));
                extraParams.put("imei", DeviceUtils.encodeImei(DeviceUtils.getImei(context)));
                extraParams.put("imei2", DeviceUtils.encodeImei(DeviceUtils.getImei2(context)));
                extraParams.put("mac", DeviceUtils.getMacAddress(context));
                if (config.oaid != null && !config.oaid.isEmpty()) {
                    extraParams.put("oaid", DeviceUtils.encodeOaid(config.oaid));
                }

            }

            if ("INSTALL".equals(eventId)) {

                extraParams.put("android_id", DeviceUtils.getAndroidId(context));
                extraParams.put("imei", DeviceUtils.encodeImei(DeviceUtils.getImei(context)));
                extraParams.put("imei2", DeviceUtils.encodeImei(DeviceUtils.getImei2(context)));
                extraParams.put("mac", DeviceUtils.getMacAddress(context));
                if (config.oaid != null && !config.oaid.isEmpty()) {
                    extraParams.put("oaid", DeviceUtils.encodeOaid(config.oaid));
                }

            }

            // For AQ, duration and screen fields are moved into the params; PD moves only
            // event_duration.
            if ("AQ".equals(eventId)) {
                if (properties.has("event_duration")) {
                    extraParams.put("event_duration", properties.get("event_duration"));
                    properties.remove("event_duration");
                }
                if (properties.has("screen_name")) {
                    extraParams.put("screen_name", properties.get("screen_name"));
                    properties.remove("screen_name");
                }
                if (properties.has("screen_title")) {
                    extraParams.put("screen_title", properties.get("screen_title"));
                    properties.remove("screen_title");
                }

            }

            if ("PD".equals(eventId)) {
                if (properties.has("event_duration")) {
                    extraParams.put("event_duration", properties.get("event_duration"));
                    properties.remove("event_duration");
                }
            }

            // Account, game and config fields are moved only when present, and each of these
            // branches checks properties for null first.
            if ("REGISTER".equals(eventId)) {
                if (properties != null && properties.has("account_type")) {
                    extraParams.put("account_type", properties.get("account_type"));
                    properties.remove("account_type");
                }

            }

            if ("LOGIN".equals(eventId)) {
                if (properties != null && properties.has("account_type")) {
                    extraParams.put("account_type", properties.get("account_type"));
                    properties.remove("account_type");
                }

            }
            if ("GAMESTART".equals(eventId)) {
                if (properties != null && properties.has("game_type")) {
                    extraParams.put("game_type", properties.get("game_type"));
                    properties.remove("game_type");
                }
            }
            if ("GAMEEND".equals(eventId)) {
                if (properties != null && properties.has("game_type")) {
                    extraParams.put("game_type", properties.get("game_type"));
                    properties.remove("game_type");
                }
                if (properties != null && properties.has("game_time")) {
                    extraParams.put("game_time", properties.get("game_time"));
                    properties.remove("game_time");
                }
                if (properties != null && properties.has("status")) {
                    extraParams.put("status", properties.get("status"));
                    properties.remove("status");
                }
            }
            if ("CRASH".equals(eventId)) {
                if (properties.has("app_crashed_reason")) {
                    extraParams.put("app_crashed_reason", properties.get("app_crashed_reason"));
                    properties.remove("app_crashed_reason");
                }

            }
            if ("CHANGED".equals(eventId)) {
                if (properties!=null && properties.has("app_remote_config")) {
                    extraParams.put("app_remote_config", properties.get("app_remote_config"));
                    properties.remove("app_remote_config");
                }
            }
        } catch (JSONException e) {
            Logger.logThrowable("SD.SourceDataAPI", e);
        }

        // Only the first object of default_param is merged into the params; an empty array passes
        // null to mergeParams.
        if (properties!=null && properties.has("default_param")) {
            JSONArray defaultParam = properties.getJSONArray("default_param");
            JSONObject defaultParamObject = null;
            if (defaultParam.length() > 0) {
                defaultParamObject = defaultParam.getJSONObject(0);
            }
            DeviceUtils.mergeParams(defaultParamObject, extraParams);
            properties.remove("default_param");

        }

        // For core events the lookup key comes from the event_id property, or stays "" when there
        // is none; other events use their name, so "share" looks up "paramshare".
        if (SourceDataAPI.sharedInstance().paramProperties!=null) {
            String paramName = "";
            if (SdkConfig.CORE_EVENTS.contains(eventId)) {
                if (properties!=null && properties.has("event_id")) {
                    paramName = "param" + properties.get("event_id");
                }
            } else {
                paramName = "param" + eventId;
            }

            if (SourceDataAPI.sharedInstance().paramProperties.containsKey(paramName)) {
                DeviceUtils.mergeParams((JSONObject) SourceDataAPI.sharedInstance().paramProperties.get(paramName), extraParams);
            }
        }

        // Existing param_mv_pv entries keep their indices and the extra params are appended last,
        // so two entries end at index 0 and 1 and the extras at 2.
        if (properties!=null && (properties.has("param_mv_pv") || extraParams.length() > 0)) {
            JSONArray paramArray = new JSONArray();
            if (properties.has("param_mv_pv")) {
                JSONArray param_mv_pv = properties.getJSONArray("param_mv_pv");
                for (int i = 0; i < param_mv_pv.length(); i++) {
                    paramArray.put(i, param_mv_pv.get(i));
                }
                properties.remove("param_mv_pv");
            }
            if (extraParams.length() > 0) {
                paramArray.put(extraParams);
            }
            eventsObject.put("param", paramArray);

        }

        // Whatever is left in the properties after the moves above is merged with the envelope
        // through DeviceUtils.mergeJSONObject.
        if (properties!=null) {
            DeviceUtils.mergeJSONObject(properties, eventsObject);
        }

        // Only the plain TRACK type gets an event_type field.
        if (tractType == EventType.TRACK) {
            eventsObject.put("event_type", eventId);
        }

        try {
            // Interceptors run in list order on track types and may change the envelope. An
            // exception stops the remaining interceptors, but the event is still sent.
            if (interceptors!=null && tractType.isTrack()) {
                for (EventInterceptor interceptor : this.interceptors) {
                    interceptor.intercept(eventsObject);
                }

            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        eventSender.sendEvent(tractType.getEventType(), eventsObject);
        if (Logger.isDebugEnabled())
            Logger.debug("SD.SourceDataAPI", "track event:\n" + JSONUtils.formatJson(eventsObject.toString()));
    }


    /**
     * Deferred path used when collection is disabled: the build and send run later, when the
     * dispatcher releases its pending tasks.
     */
    private void sendEventAsync(final EventType eventType, final String eventName, final JSONObject properties,
                                final JSONObject superProperties, final String iapReceipt,
                                final String appId, final String userId, final TimeRecord timer) {

        this.taskDispatcher.addPendingTask(new Runnable() {

            public void run() {

                try {
                    if (eventType.isTrack()) {

                        // Folds a fresh copy of the common properties into the preset object
                        // captured at track time.
                        JSONUtils.mergeJSONObject(new JSONObject(BaseSourceDataApi.this.commonProperties), superProperties);
                    }
                    // For $SignUp, the device id is passed in the receipt slot in place of the
                    // original receipt.
                    if ("$SignUp".equals(eventName)) {
                        buildAndSendEvent(eventType, eventName, properties, superProperties, getDeviceId(), appId, userId, timer);
                    } else {
                        buildAndSendEvent(eventType, eventName, properties, superProperties, iapReceipt, appId, userId, timer);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

        });

    }


}
