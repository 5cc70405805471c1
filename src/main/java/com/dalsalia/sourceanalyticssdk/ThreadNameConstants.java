/*
 * Thread names for the SDK's background jobs: task queue, distinct-id sending, remote config
 * fetch, deep-link request and the app-end data save timer.
 */
package com.dalsalia.sourceanalyticssdk;

/**
 * 线程名点常量
 */
public interface ThreadNameConstants {
    String THREAD_TASK_QUEUE = "SD.TaskQueueThread";
    String THREAD_SEND_DISTINCT_ID = "SD.SendDistinctIDThread";
    String THREAD_GET_SDK_REMOTE_CONFIG = "SD.GetSDKRemoteConfigThread";
    String THREAD_DEEP_LINK_REQUEST = "SD.DeepLinkRequest";
    String THREAD_APP_END_DATA_SAVE_TIMER = "SD.AppEndDataSaveTimerThread";

}
