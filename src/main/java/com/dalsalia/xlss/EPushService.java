/*
 * Schedules event uploads on one background scheduler thread. startEventService starts a
 * fixed-rate timer that runs EPushTask.pushEvent, stopEventService cancels it and queues one last
 * upload, and excutePushEvent queues a single immediate upload. Since every upload runs on that
 * one thread, uploads never overlap.
 */
package com.dalsalia.xlss;

import com.dalsalia.xlss.utils.ESharedPreferencesUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 事件上报的调度：按配置的间隔（rep_max_time，秒）定时上报，也可立即上报一次。上报在后台线程执行。
 */
class EPushService {

    private static final long DEFAULT_PUSH_INTERVAL = 60;

    private static final EPushService sInstance = new EPushService();

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mTimer;

    static EPushService getSingleInstance() {
        return sInstance;
    }

    static void startService() {
        sInstance.startEventService();
    }

    synchronized void startEventService() {
        // A second start while a timer exists is ignored.
        if (mTimer != null) {
            return;
        }
        long interval = DEFAULT_PUSH_INTERVAL;
        if (XLSSEventManager.getContext() != null) {
            Object value = ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext())
                    .getParam("rep_max_time", (int) DEFAULT_PUSH_INTERVAL);
            // The stored value is cast to Number and raised to at least 1 second (0 gives 1); the
            // first run waits one full interval.
            interval = Math.max(1, ((Number) value).longValue());
        }
        mTimer = mExecutor.scheduleAtFixedRate(EPushTask::pushEvent, interval, interval, TimeUnit.SECONDS);
    }

    /**
     * 停止定时上报，并把当前积累的事件上报一次
     */
    synchronized void stopEventService() {
        if (mTimer != null) {
            // Passing false lets an upload that is already running finish.
            mTimer.cancel(false);
            mTimer = null;
        }
        excutePushEvent();
    }

    void excutePushEvent() {
        mExecutor.execute(EPushTask::pushEvent);
    }
}
