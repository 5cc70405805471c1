/*
 * Runs submitted tasks one at a time, in submission order, on one thread named "SD.NetworkThread".
 */
package com.dalsalia.sourceanalyticssdk.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程。
 */
class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> new Thread(r, "SD.NetworkThread"));

    static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
