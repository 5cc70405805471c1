/*
 * A process-wide, unbounded FIFO queue of tasks, filled by TaskDispatcher and drained by TaskQueue
 * with blocking takes.
 */
package com.dalsalia.sourceanalyticssdk;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 待执行的记录任务队列。
 */
public class TrackTaskManager {

    private static final TrackTaskManager sInstance = new TrackTaskManager();

    private final LinkedBlockingQueue<Runnable> mTrackEventTasks = new LinkedBlockingQueue<>();

    static TrackTaskManager getInstance() {
        return sInstance;
    }

    void addTrackEventTask(Runnable task) {
        // Never blocks, because the queue has no capacity limit.
        mTrackEventTasks.add(task);
    }

    /**
     * 取出一个任务，没有时阻塞等待
     */
    Runnable takeTrackEventTask() throws InterruptedException {
        return mTrackEventTasks.take();
    }

    /**
     * Does not block; returns null when the queue is empty.
     */
    Runnable pollTrackEventTask() {
        return mTrackEventTasks.poll();
    }

    boolean isEmpty() {
        return mTrackEventTasks.isEmpty();
    }
}
