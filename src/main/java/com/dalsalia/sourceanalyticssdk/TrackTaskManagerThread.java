/*
 * Drains TrackTaskManager's queue onto a single-thread pool, so queued track tasks run one at a
 * time in the order taken. run blocks on take until stop raises isStop. It then polls out what is
 * left, submits it, and shuts the pool down once a poll returns null. stop adds an empty task when
 * the queue is empty, so a take that is waiting wakes and the loop sees the flag.
 */
package com.dalsalia.sourceanalyticssdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于管理 TrackTaskManager
 */
public class TrackTaskManagerThread implements Runnable {
    private static final int POOL_SIZE = 1;
    private boolean isStop = false;
    private TrackTaskManager mTrackTaskManager;
    private ExecutorService mPool;

    TrackTaskManagerThread() {
        try {
            mTrackTaskManager = TrackTaskManager.getInstance();
            // One worker thread (POOL_SIZE 1) keeps submitted tasks running one after another.
            mPool = Executors.newFixedThreadPool(POOL_SIZE);
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
    }

    @Override
    public void run() {
        try {
            while (!isStop) {
                // Blocks until a task is queued; after stop, the empty task added there is what
                // wakes this call.
                Runnable runnable = mTrackTaskManager.takeTrackEventTask();
                mPool.execute(runnable);
            }
            while (true) {
                Runnable runnable = mTrackTaskManager.pollTrackEventTask();
                if (runnable == null) {
                    // shutdown refuses new tasks but lets those already submitted finish.
                    mPool.shutdown();
                    return;
                }
                mPool.execute(runnable);
            }
        } catch (Exception e) {
            SDLog.printStackTrace(e);
        }
    }

    /**
     * 结束线程
     */
    void stop() {
        isStop = true;
        // Only when the queue is empty is a wake-up task needed; a non-empty queue lets take
        // return on its own.
        if (mTrackTaskManager.isEmpty()) {
            // 发送一个空任务，让处在 take() 位置的线程及时终止
            mTrackTaskManager.addTrackEventTask(new Runnable() {
                @Override
                public void run() {}
            });
        }
    }

    /**
     * 检测线程是否准备结束
     *
     * @return true: 准备结束, false: 继续运行
     */
    boolean isStopped() {
        return isStop;
    }
}
