/*
 * Worker loop that blocks on the TrackTaskManager queue and runs tasks one at a time; an interrupt
 * ends the loop, and any other exception from a task is logged and skipped.
 */
package com.dalsalia.sourceanalyticssdk;

/**
 * 任务线程的主体：依次执行 TrackTaskManager 中的任务，单个任务出错不影响后续任务。
 */
class TaskQueue implements Runnable {

    @Override
    public void run() {
        TrackTaskManager manager = TrackTaskManager.getInstance();
        while (!Thread.currentThread().isInterrupted()) {
            try {
                manager.takeTrackEventTask().run();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                SDLog.printStackTrace(e);
            }
        }
    }
}
