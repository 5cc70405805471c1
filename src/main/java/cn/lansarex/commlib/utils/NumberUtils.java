package cn.lansarex.commlib.utils;

import android.text.TextUtils;

/**
 * Lenient number parsing: null, empty or malformed text gives 0.
 */
public class NumberUtils {

    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String value) {
        return parseInt(value);
    }

    /**
     * The number as plain text, e.g. "03" gives "3"; malformed text gives "0".
     */
    public static String format(String value) {
        return String.valueOf(parseInt(value));
    }

    public static String format(int value) {
        return String.valueOf(value);
    }
}
