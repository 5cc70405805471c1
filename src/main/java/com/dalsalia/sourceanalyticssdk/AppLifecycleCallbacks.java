/*
 * Tracks when the app moves between foreground and background by counting started activities. The
 * start that raises the count from 0 records an AL event, and the stop that brings it back to 0
 * records an AQ event with the foreground time, then queues an upload. Foreground state is written
 * to DataManager: its start flag sets $resume_from_background, and its stored end time feeds the
 * session check on the next start. The first-start and first-day stores are read and written here
 * so that only the first AL carries is_first_time true.
 */
package com.dalsalia.sourceanalyticssdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.dalsalia.sourceanalyticssdk.data.DataManager;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstDayStore;
import com.dalsalia.sourceanalyticssdk.data.persistent.FirstStartStore;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用前后台：回到前台记 AL（启动），全部页面停止记 AQ（退出，带停留时长）并上报。
 */
class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final SourceDataAPI api;
    private final FirstStartStore firstStartStore;
    private final FirstDayStore firstDayStore;
    private final Context context;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means the app is in
     * the background.
     */
    private int startedCount;
    /**
     * elapsedRealtime at the last move to the foreground, used for AQ's event_duration.
     */
    private long foregroundTime;

    AppLifecycleCallbacks(SourceDataAPI api, FirstStartStore firstStartStore, FirstDayStore firstDayStore, Context context) {
        this.api = api;
        this.firstStartStore = firstStartStore;
        this.firstDayStore = firstDayStore;
        this.context = context;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so only the change from 0 to 1 continues. Moving from activity A to B
        // starts B before A stops, so the count goes from 1 to 2 and no second AL is recorded.
        if (startedCount++ != 0) {
            return;
        }
        try {
            DataManager dataManager = DataManager.getInstance();
            // Read before the flag is set to true below, so it is false only when no earlier
            // foreground start has stored the flag.
            boolean resumeFromBackground = dataManager.getAppStartFlag();
            // Keeps the stored session unless the gap since the last move to the background
            // exceeds getSessionInterval; see DataManager.startSession.
            dataManager.startSession(api.getSessionInterval());
            dataManager.setAppStartFlag(true);
            dataManager.setAppEndFlag(false);
            foregroundTime = SystemClock.elapsedRealtime();
            api.appBecomeActive();

            // null means the store was never written, which counts as a first start.
            Boolean firstStart = firstStartStore.get();
            if (firstDayStore.get() == null) {
                // Stores the local date as yyyy-MM-dd in the default locale, and only once.
                firstDayStore.commit(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
            }
            JSONObject properties = new JSONObject();
            properties.put("$resume_from_background", resumeFromBackground);
            properties.put("is_first_time", firstStart == null || firstStart);
            properties.put("event_time", System.currentTimeMillis());
            // Cleared after the properties are built, so only this AL reports is_first_time true.
            if (firstStart == null || firstStart) {
                firstStartStore.commit(false);
            }
            api.trackEvent("AL", properties);
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Ignores a stop with no matching start so the count never goes below 0; only the change
        // from 1 to 0 continues.
        if (startedCount == 0 || --startedCount != 0) {
            return;
        }
        try {
            // Also stores app_end_time, which the next startSession compares against.
            DataManager.getInstance().setAppEndFlag(true);
            api.appEnterBackground();
            JSONObject properties = new JSONObject();
            // Milliseconds since the foreground start; elapsedRealtime does not change when the
            // wall clock is adjusted.
            properties.put("event_duration", SystemClock.elapsedRealtime() - foregroundTime);
            // The activity here is the last one to stop before the app goes to the background.
            properties.put("screen_name", activity.getClass().getName());
            properties.put("screen_title", String.valueOf(activity.getTitle()));
            properties.put("event_time", System.currentTimeMillis());
            api.trackEvent("AQ", properties);
            // Queues EventSender.flush on the task thread so the cached events, AQ among them, are
            // sent when the app leaves the foreground.
            api.flush();
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
