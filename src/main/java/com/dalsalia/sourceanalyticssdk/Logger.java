/*
 * Static logging facade that writes to Android logcat at info level behind two switches. info and
 * infoWithThrowable check logEnabled, and the other methods check debugEnabled. Every message goes
 * through logChunked, which splits long text so that each logcat entry stays within 4000 bytes.
 */
package com.dalsalia.sourceanalyticssdk;

import android.util.Log;

public class Logger {
    private static boolean logEnabled = false;
    private static boolean debugEnabled = false;

    public Logger() {
    }

    public static void info(String tag, String msg) {
        if (logEnabled) {
            logChunked(tag, msg, null);
        }

    }

    public static void infoWithThrowable(String tag, String msg, Throwable throwable) {
        if (logEnabled) {
            logChunked(tag, msg, throwable);
        }

    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            logChunked(tag, msg, null);
        }

    }

    public static void logThrowable(String tag, Throwable throwable) {
        if (debugEnabled) {
            logChunked(tag, "", throwable);
        }

    }

    public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        if (debugEnabled) {
            logChunked(tag, msg, throwable);
        }

    }

    // Messages longer than 4000 bytes are split into pieces, preferably at line breaks.
    public static void logChunked(String tag, String message, Throwable throwable) {
        try {
            if (message != null) {
                byte[] msgBytes = message.getBytes();
                int length = msgBytes.length;
                if (length <= 4000) {
                    Log.i(tag, message, throwable);
                } else {
                    int start;
                    int end;
                    // Example: 9000 bytes with no newline are logged as bytes 0-3999 and
                    // 4000-7999, then the 1000-byte tail below; the loop stops once 4000 or fewer
                    // bytes remain.
                    for(start = 0; start < length - 4000; start = end) {
                        end = findLineBreak(msgBytes, start);
                        Log.i(tag, new String(msgBytes, start, end - start), (Throwable)null);
                        // A chunk shorter than 4000 bytes ended at a newline, so that newline byte
                        // is skipped instead of opening the next chunk.
                        if (end - start < 4000) {
                            ++end;
                        }
                    }

                    if (length > start) {
                        // The throwable is attached only to this final piece.
                        Log.i(tag, new String(msgBytes, start, length - start), throwable);
                    }
                }
            } else {
                Log.i(tag, (String)null, throwable);
            }
        } catch (Exception e) {
            // Logging failures are swallowed here, and the stack trace prints only when debugging
            // is on.
            logException(e);
        }

    }

    public static void logException(Exception e) {
        if (debugEnabled && e != null) {
            e.printStackTrace();
        }

    }

    /**
     * Inside the loop start+4000 is always below the array length, so the scan runs back from
     * start+4000 to start+1 looking for a newline (byte 10). It returns the newline's index, or
     * start+4000 when there is none, which cuts the chunk at exactly 4000 bytes.
     */
    private static int findLineBreak(byte[] bytes, int start) {
        int max = Math.min(start + 4000, bytes.length - 1);

        for(int i = max; i > max - 4000; --i) {
            if (bytes[i] == 10) {
                return i;
            }
        }

        return max;
    }

    static void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }

    static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    static boolean isDebugEnabled() {
        return debugEnabled;
    }


}
