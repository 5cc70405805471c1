package cn.lansarex.commlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background thread pool, created once in init() at application start.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private ExecutorService executor;

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }
}
