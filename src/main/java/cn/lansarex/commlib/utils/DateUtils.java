package cn.lansarex.commlib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting. Durations are in seconds.
 */
public class DateUtils {

    public static final String DAY_PATTERN = "yyyy-MM-dd";

    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Users must be at least this old, so the latest birthday a picker offers is this many years ago.
     */
    private static final int MIN_AGE = 18;

    /**
     * Today in the given pattern.
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Seconds since the epoch of a date text, as text; "0" when the text does not parse.
     */
    public static String dateToTimestamp(String date, String pattern) {
        if (TextUtils.isEmpty(date)) return "0";
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return parsed == null ? "0" : String.valueOf(parsed.getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * Today: "HH:mm"; yesterday: "昨天 HH:mm"; this year: "MM-dd HH:mm"; else "yyyy-MM-dd".
     */
    public static String formatDate(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else if (sameYear && dayDiff == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else if (sameYear) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(long seconds) {
        return appendDuration(new StringBuilder(), seconds);
    }

    public static String formatDuration(StringBuilder sb, long seconds) {
        return appendDuration(sb, seconds);
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }

    public static String formatDuration(StringBuilder sb, int seconds) {
        return appendDuration(sb, seconds);
    }

    public static String appendDuration(StringBuilder sb, int seconds) {
        return appendDuration(sb, (long) seconds);
    }

    public static String appendDuration(StringBuilder sb, long seconds) {
        if (seconds < 0) seconds = 0;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            sb.append(String.format(Locale.US, "%02d:", hours));
        }
        sb.append(String.format(Locale.US, "%02d:%02d", minutes, secs));
        return sb.toString();
    }

    /**
     * A remaining time in seconds as a countdown text.
     */
    public static String formatTime(long seconds) {
        return formatDuration(seconds);
    }

    /**
     * The latest birthday allowed, MIN_AGE years before today, as yyyy-MM-dd.
     */
    public static String getLatestBirthday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -MIN_AGE);
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    public static String getYear(String date) {
        return part(date, 0);
    }

    public static String getMonth(String date) {
        return part(date, 1);
    }

    public static String getDay(String date) {
        return part(date, 2);
    }

    private static String part(String date, int index) {
        if (TextUtils.isEmpty(date)) return "";
        String[] parts = date.split("-");
        return parts.length > index ? parts[index] : "";
    }
}
