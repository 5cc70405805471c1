/*
 * Puts tasks on the shared TrackTaskManager queue, where execute always enqueues directly.
 * addPendingTask holds tasks in a list while collection is off, and setCollectEnabled(true)
 * enqueues them in insertion order, then clears the list.
 */
package com.dalsalia.sourceanalyticssdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 把任务交给任务线程执行。采集关闭时挂起的任务，在采集打开后按顺序执行。
 */
class TaskDispatcher {

    private static final TaskDispatcher sInstance = new TaskDispatcher();

    private final List<Runnable> mPendingTasks = new ArrayList<>();
    private boolean mCollectEnabled = true;

    static TaskDispatcher getInstance() {
        return sInstance;
    }

    void execute(Runnable runnable) {
        TrackTaskManager.getInstance().addTrackEventTask(runnable);
    }

    synchronized void addPendingTask(Runnable runnable) {
        if (mCollectEnabled) {
            execute(runnable);
        } else {
            mPendingTasks.add(runnable);
        }
    }

    synchronized void setCollectEnabled(boolean enabled) {
        mCollectEnabled = enabled;
        if (enabled) {
            // Runs under the same lock as addPendingTask, so no task joins the list while it is
            // being drained.
            for (Runnable task : mPendingTasks) {
                execute(task);
            }
            mPendingTasks.clear();
        }
    }
}
