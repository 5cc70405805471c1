/*
 * Passes exceptions caught across the SDK to Logger.logException.
 */
package com.dalsalia.sourceanalyticssdk;

/**
 * 异常输出，跟随 Logger 的调试开关。
 */
public class SDLog {
    public static void printStackTrace(Exception e) {
        Logger.logException(e);
    }
}
