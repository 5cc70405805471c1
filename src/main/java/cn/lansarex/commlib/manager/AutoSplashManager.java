/*
 * Process-wide singleton that holds two timestamps in memory for the splash screen, one for home
 * and one for CP. They are lost when the process restarts.
 */
package cn.lansarex.commlib.manager;

/**
 * 闪屏管理类
 */
public class AutoSplashManager {

    /**
     * Zero means the time has not been set yet.
     */
    private long homeRefreshTime = 0;
    private long cpRefreshTime = 0;

    private AutoSplashManager() {
    }

    public static AutoSplashManager ins() {
        return AutoSplashManager.AutoSplashManagerHolder.INSTANCE;
    }

    private static class AutoSplashManagerHolder {
        /**
         * The holder idiom creates the instance on the first ins() call, and the JVM makes that
         * creation thread-safe.
         */
        private static final AutoSplashManager INSTANCE = new AutoSplashManager();
    }

    public void setToInvisibleHomeTime(long time) {
        homeRefreshTime = time;
    }

    public long getToInvisibleHomeTime() {
        return homeRefreshTime;
    }

    public void setToInvisibleCPTime(long time) {
        cpRefreshTime = time;
    }

    public long getToInvisibleCPTime() {
        return cpRefreshTime;
    }
}
