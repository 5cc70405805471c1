/*
 * Debug and error log wrappers that write only while EConstant.EnableLog is true; a null message
 * prints as "null".
 */
package com.dalsalia.xlss;

import android.util.Log;

/**
 * SDK 日志，EConstant.EnableLog 打开时输出。
 */
public class L {

    public static void logWrite(String tag, String msg) {
        if (EConstant.EnableLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        if (EConstant.EnableLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
