/*
 * Forwards to android.util.Log and turns a null message into the text "null". The long-named
 * methods only forward to the one-letter ones. The formatting e builds its message by placeholder
 * substitution before logging under the class tag.
 */
package cn.lansarex.commlib.utils;

import android.util.Log;

/**
 * Log helpers. Without a tag the class's tag is used. In e(format, args) each "{}" takes the next
 * argument, and a Throwable argument is logged with its stack trace.
 */
public class LogUtils {

    private static final String TAG = "Cheese";

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A call with exactly two Strings resolves to e(tag, msg), not to this method. For example, "a
     * {} b {}" with ("x", ex) gives "a x b " plus ex.toString(), logged with ex's stack trace.
     * Surplus args are only checked for a Throwable, and surplus "{}" stay as written.
     */
    public static void e(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        Throwable throwable = null;
        int argIndex = 0;
        int from = 0;
        int at;
        while ((at = format.indexOf("{}", from)) >= 0 && argIndex < args.length) {
            sb.append(format, from, at).append(args[argIndex]);
            if (args[argIndex] instanceof Throwable) throwable = (Throwable) args[argIndex];
            argIndex++;
            from = at + 2;
        }
        sb.append(format.substring(from));
        for (; argIndex < args.length; argIndex++) {
            if (args[argIndex] instanceof Throwable) throwable = (Throwable) args[argIndex];
        }
        Log.e(TAG, sb.toString(), throwable);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
