/*
 * Tracks the app's activities through one registered lifecycle callback. init must run first, or
 * the query methods throw. After that, each created activity gets a weakly held status record in
 * an insertion-ordered map keyed by its hash code. The start and stop callbacks keep a count of
 * visible activities. That count drives the background check and the IM SDK's foreground and
 * background calls, and a configuration-change flag filters out rotations. Above API 16, resume
 * and pause also drive a frame monitor that counts frames per second and sums skipped-frame time
 * and visible time per activity class name.
 */
package cn.lansarex.baseproject.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Choreographer;

import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.im_rtc.im.TenCentIMManager;
import cn.lansarex.im_rtc.push.MessageNotification;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityLifecycleUtils {

    private ActivityLifecycleUtils() {
    }

    private static Application.ActivityLifecycleCallbacks sLifecycleCallbacks;

    /**
     * Keyed by activity.hashCode(). Insertion order is creation order, which is why the last live
     * entry is the most recently created activity. Putting an existing key again keeps that key's
     * old position.
     */
    private static LinkedHashMap<Integer, ActivityStatus> sCreatedActivities;

    /**
     * Must run before any query that calls check(). It creates the map and registers the single
     * callback instance with the application.
     */
    public static void init(Application application) {
        sCreatedActivities = new LinkedHashMap<>();
        sLifecycleCallbacks = MyActivityLifeCycle.getInstance();
        application.registerActivityLifecycleCallbacks(sLifecycleCallbacks);
    }

    /**
     * Returns the running count for the current one-second window in FrameSkipMonitor.doFrame, not
     * the total of the last finished window. It stays 0 until the monitor has been started.
     */
    public static long getFrameRate() {
        return newFrameRate;
    }

    //---------------- APIs 超级分割线 ---------------------//

    /**
     * 检查Application是否处于后台
     */
    public static boolean isAppInBackground() {
        check();
        // foregroundActivityCount is started activities minus stopped activities, so it is 0
        // whenever nothing is visible.
        return foregroundActivityCount <= 0;
    }

    /**
     * 判断某Activity的状态
     */
    public static ActivityStatus getActivityStatus(Activity activity) {
        check();
        // Looks up by hash code, so it returns null for an activity created before init or already
        // destroyed.
        return sCreatedActivities.get(activity.hashCode());
    }

    /**
     * 返回最后一个出现的对应Activity状态实例
     */
    public static ActivityStatus getActivityStatus(Class<? extends Activity> clazz) {
        // Matches the exact runtime class only, so a subclass does not match. ret is overwritten
        // on every match, so the most recently created live instance wins; the result is null if
        // there is none.
        check();
        ActivityStatus ret = null;
        for (Map.Entry<Integer, ActivityStatus> item : sCreatedActivities.entrySet()) {
            ActivityStatus status = item.getValue();
            Activity activity = status.activityRef.get();
            if (null != activity && activity.getClass() == clazz) {
                ret = status;
            }
        }
        return ret;
    }

    /**
     * 返回栈顶的 activity 状态实例
     */
    public static ActivityStatus getTopActivityStatus() {
        check();
        ActivityStatus ret = null;
        Activity activity;
        // The last entry whose activity is still reachable is the most recently created one, which
        // is not necessarily the one on screen.
        for (Map.Entry<Integer, ActivityStatus> item : sCreatedActivities.entrySet()) {
            ActivityStatus status = item.getValue();
            activity = status.activityRef.get();
            if (null != activity) {
                ret = status;
            }
        }
        return ret;
    }

    /**
     * 返回栈顶的 activity
     */
    public static Activity getTopActivity() {
        check();
        return getTopActivitySafely();
    }

    /**
     * Skips check(), so it returns null instead of throwing when init has not run.
     */
    static Activity getTopActivitySafely() {
        Activity activity = null;
        Activity tmp;
        if (null != sCreatedActivities) {
            for (Map.Entry<Integer, ActivityStatus> item : sCreatedActivities.entrySet()) {
                tmp = item.getValue().activityRef.get();
                if (null != tmp) {
                    activity = tmp;
                }
            }
        }
        return activity;
    }

    /**
     * 返回所有未销毁的Activity
     */
    public static List<Activity> getCreatedActivities() {
        check();
        List<Activity> activities = new ArrayList<>();
        Activity tmp;
        // Entries whose weak reference was already cleared are left out. The list is a fresh one,
        // in creation order.
        for (Map.Entry<Integer, ActivityStatus> item : sCreatedActivities.entrySet()) {
            tmp = item.getValue().activityRef.get();
            if (null != tmp) {
                activities.add(tmp);
            }
        }
        return activities;
    }

    //---------------- 实现部分 ---------------------//

    /**
     * 检查入口
     */
    private static void check() {
        if (null == sLifecycleCallbacks) {
            throw new RuntimeException(String.format("请先调用初始化方法 %s.init()", ActivityLifecycleUtils.class.getName()));
        }
    }

    private static int foregroundActivityCount = 0;
    /**
     * Set when an activity stops because of a configuration change, so the start of its recreated
     * instance is not counted as a return to the foreground.
     */
    private static boolean isChangingConfiguration = false;
    /**
     * Records whether the last notifyChange saw a visible activity. It makes the foreground branch
     * run once per transition, not on every start.
     */
    private static boolean isActive;

    /**
     * Example: when the count goes from 0 to 1, isActive flips to true and stopNotificationService
     * runs. A second start (1 to 2) finds isActive already true and does nothing.
     */
    private static void notifyChange(Activity activity) {
        if (foregroundActivityCount > 0) {
            if (!isActive) {
                isActive = true;
                stopNotificationService(activity);
            }
        } else {
            if (isActive) {
                isActive = false;
            }
        }
    }

    private static void stopNotificationService(Activity activity) {
    }


    /**
     * Created activities minus destroyed ones. When it drops back to 0 in onActivityDestroyed,
     * stopNotificationService is called.
     */
    private static int mAliveCount = 0;

    /**
     * Activity生命周期回调，通过在Application的onCreate中调用
     * ActivityLifecycleUtils.init(this) 注册。
     */
    public static class MyActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

        /**
         * volatile so that the double-checked creation in getInstance publishes a fully built
         * instance to other threads.
         */
        private static volatile MyActivityLifeCycle sInstance;

        private boolean mForeground = false;

        private MyActivityLifeCycle() {
        }

        public static MyActivityLifeCycle getInstance() {

            if (sInstance == null) {

                synchronized (MyActivityLifeCycle.class) {

                    if (sInstance == null) {

                        sInstance = new MyActivityLifeCycle();
                    }
                }
            }

            return sInstance;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtils.i("onActivityCreated[" + activity.getTaskId() + "]: " + activity);
            // The record goes into the map before its status is set, and it stays there until
            // onActivityDestroyed removes it.
            ActivityStatus status = new ActivityStatus(activity);
            sCreatedActivities.put(activity.hashCode(), status);
            status.setStatus(ActivityStatus.STATUS_CREATED);
            mAliveCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtils.i("onActivityStarted: " + activity);
            foregroundActivityCount++;
            //判断是否切到了前台
            if (foregroundActivityCount == 1 && !isChangingConfiguration) {
                TenCentIMManager.getInstance().setDoingBack(false);
                MessageNotification.getInstance().cancelTimeout();
                // The SDK callbacks only log the outcome; a failure changes no local state.
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d("onError", code+desc);
                    }
                    @Override
                    public void onSuccess() {
                        LogUtils.d("onSuccess","onSuccess");
                    }
                });
            }
            // Cleared after every start, so the flag suppresses only the first start after a
            // configuration-change stop.
            isChangingConfiguration = false;
            ActivityStatus status = sCreatedActivities.get(activity.hashCode());
            if (null != status) {

                status.setStatus(ActivityStatus.STATUS_STARTED);
            }
            notifyChange(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtils.i("onActivityResumed: " + activity);

            ActivityStatus status = sCreatedActivities.get(activity.hashCode());
            if (null != status) {
                status.setStatus(ActivityStatus.STATUS_RESUMED);
            }

            String activityName = activity.getClass().getName();
            // Frame monitoring runs only above API 16. The name set here is the key for both
            // per-activity totals until the next resume.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                FrameSkipMonitor.getInstance().start();
                FrameSkipMonitor.getInstance().setActivityName(activityName);
                // Stamps the resume time that OnActivityPause subtracts.
                FrameSkipMonitor.getInstance().OnActivityResume();
            }

            mForeground = true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogUtils.i("onActivityPaused: " + activity);

            ActivityStatus status = sCreatedActivities.get(activity.hashCode());
            if (null != status) {

                status.setStatus(ActivityStatus.STATUS_PAUSED);
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                // Adds this visit's visible time under the name set at the last resume.
                FrameSkipMonitor.getInstance().OnActivityPause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogUtils.i("onActivityStopped: " + activity);
            foregroundActivityCount--;
            //判断是否切到了后台
            if (foregroundActivityCount == 0 && !activity.isChangingConfigurations()) {
                ActivityUtil.instance().setForeGround(true);
                TenCentIMManager.getInstance().setDoingBack(true);
                V2TIMManager.getOfflinePushManager().doBackground(0, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d("onError", code + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d("onSuccess", "onSuccess");
                    }
                });
            }
            //记录是否是配置改变
            isChangingConfiguration = activity.isChangingConfigurations();
            ActivityStatus status = sCreatedActivities.get(activity.hashCode());
            if (null != status) {

                status.setStatus(ActivityStatus.STATUS_STOPPED);
            }
            notifyChange(activity);
        }


        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogUtils.i("onActivitySaveInstanceState: " + activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtils.i("onActivityDestroyed: " + activity);

            // The status is set to destroyed before removal, so a caller still holding the record
            // sees isDestroyed() return true.
            ActivityStatus status = sCreatedActivities.get(activity.hashCode());
            if (null != status) {

                status.setStatus(ActivityStatus.STATUS_DESTROYED);
            }
            sCreatedActivities.remove(activity.hashCode());
            mAliveCount--;
            if (mAliveCount == 0) {
                stopNotificationService(activity);
            }
        }
    }

    /**
     * Activity状态的实现策略
     * 这里有一个技巧，在保存 Activity 的状态时，对 Activity 的引用采用弱引用，防止内存泄露。
     * 其次就是指定一些状态值，这些状态用于判断 Activity 是否为某个状态。
     */
    public static class ActivityStatus {

        /**
         * Values rise in lifecycle order, except DESTROYED, which is 0. The isX checks below rely
         * on this order by comparing with >=.
         */
        public static final int STATUS_DESTROYED = 0;
        public static final int STATUS_CREATED = 1;
        public static final int STATUS_STARTED = 2;
        public static final int STATUS_RESUMED = 3;
        public static final int STATUS_PAUSED = 4;
        public static final int STATUS_STOPPED = 5;


        private WeakReference<Activity> activityRef;
        /**
         * Starts at 0, so the record reads as destroyed until setStatus runs.
         */
        private int status;

        public ActivityStatus(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public int getStatus() {
            return status;
        }

        void setStatus(int status) {
            this.status = status;
        }

        /**
         * Example: a stopped record (5) answers true to isCreated, isStarted, isResumed, isPaused
         * and isStoped. A paused record (4) is true up to isPaused and false for isStoped.
         */
        public boolean isCreated() {
            return status >= STATUS_CREATED;
        }

        public boolean isStarted() {
            return status >= STATUS_STARTED;
        }

        public boolean isResumed() {
            return status >= STATUS_RESUMED;
        }

        public boolean isPaused() {
            return status >= STATUS_PAUSED;
        }

        public boolean isStoped() {
            return status >= STATUS_STOPPED;
        }

        /**
         * Only an exact 0 counts, which includes a record whose status was never set.
         */
        public boolean isDestroyed() {
            return status == STATUS_DESTROYED;
        }
    }

    /**
     * Shared with FrameSkipMonitor.doFrame, which increments it and resets it each second.
     */
    private static long newFrameRate = 0;

    public static class FrameSkipMonitor implements Choreographer.FrameCallback {
        /**
         * One 60 Hz frame in nanoseconds (16.6 ms), the unit of Choreographer frame times.
         */
        private static final long ONE_FRAME_TIME = 16600000L;
        private static final long MAX_FRAME_TIME = ONE_FRAME_TIME * 60;

        // 两帧间隔超过3帧时间才记为跳帧
        private static final long MIN_FRAME_TIME = ONE_FRAME_TIME * 3;

        private static FrameSkipMonitor sInstance;

        private long mLastFrameNanoTime = 0;

        private long mActivityStartTime = 0;

        /**
         * Keyed by activity class name; holds the summed nanoseconds of frame gaps longer than
         * MIN_FRAME_TIME.
         */
        private HashMap<String, Long> mSkipRecordMap = new HashMap<>();

        /**
         * Keyed by activity class name; holds the summed milliseconds between resume and pause.
         */
        private HashMap<String, Long> mActivityShowTimeMap = new HashMap<>();

        private FrameSkipMonitor() {

        }

        public static FrameSkipMonitor getInstance() {

            if (sInstance == null) {
                sInstance = new FrameSkipMonitor();
            }
            return sInstance;
        }

        private String mActivityName;

        public void setActivityName(String activityName) {
            mActivityName = activityName;
        }

        public void OnActivityResume() {
            mActivityStartTime = System.currentTimeMillis();
        }

        /**
         * Start of the current one-second counting window, in wall-clock milliseconds. It begins
         * at 0, so the first frame restarts the window.
         */
        private long LastTime;

        @Override
        public void doFrame(long frameTimeNanos) {


            // Counts frames within a one-second window. Once 1000 ms or more have passed, the
            // count is zeroed and the window restarts, so the counter climbs from 0 again each
            // second.
            if ((System.currentTimeMillis() - LastTime) < 1000) {
                newFrameRate += 1;
            } else {
                long FPS = newFrameRate;
                newFrameRate = 0;
                LastTime = System.currentTimeMillis();
            }


            // The first frame only records its time, because there is no earlier frame to measure
            // against.
            if (mLastFrameNanoTime != 0) {
                long skipT = frameTimeNanos - mLastFrameNanoTime;


                // 这里暂时不处理第一次跳帧
                if (skipT > MIN_FRAME_TIME) {
                    // Example: a gap of 60,000,000 ns exceeds 49,800,000 (three frames), so the
                    // whole 60 ms gap is added to that name's total. A gap of 33,200,000 ns (two
                    // frames) is ignored.
                    long count = skipT;

                    if (mSkipRecordMap.containsKey(mActivityName)) {
                        count += mSkipRecordMap.get(mActivityName);
                    }

                    // 上一个Aty
                    if (!TextUtils.equals(mActivityName, currentActivityName)) {
                        // 如果Activity的名字不是一样的，就表示不是同一个Aty
                    }
                    currentActivityName = mActivityName;
                    // The total is stored under the name of the last resumed activity, even if the
                    // gap happened after it paused.
                    mSkipRecordMap.put(currentActivityName, count);
                }
            }
            mLastFrameNanoTime = frameTimeNanos;
            // Re-posting from inside the callback keeps the monitor running on every frame, so it
            // continues across pauses.
            Choreographer.getInstance().postFrameCallback(this);
            Runtime.getRuntime().maxMemory();
        }

        String currentActivityName;

        public void start() {
            // Removing first means repeated resumes leave at most one callback queued.
            Choreographer.getInstance().removeFrameCallback(getInstance());
            Choreographer.getInstance().postFrameCallback(getInstance());
        }

        public void OnActivityPause() {
            // Uses the time stamped by OnActivityResume. Example: resumed at 10,000 ms and paused
            // at 12,500 ms adds 2,500 ms to that name's total.
            long duration = System.currentTimeMillis() - mActivityStartTime;
            long total = duration;
            if (mActivityShowTimeMap.containsKey(mActivityName)) {
                total += mActivityShowTimeMap.get(mActivityName);
            }
            mActivityShowTimeMap.put(mActivityName, total);
        }
    }
}
