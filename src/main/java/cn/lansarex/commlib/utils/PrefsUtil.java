/*
 * Every read and write goes through putValue and getValue on one private preferences file, and a
 * null context falls back to the app context. The user variants append the current user id to the
 * key. The daily counts also append today's date, so each user and day reads and writes its own
 * key. Writes use apply, so they reach disk in the background while later reads in the process
 * already see them.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lansarex.commlib.manager.UserManager;

import com.quavivex.base.activity.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Key-value store over one SharedPreferences file. A value is read back as the type of the
 * default given. The user variants keep a separate value per logged-in user id; the daily counts
 * belong to the current user and start again each day.
 */
public class PrefsUtil {

    private static final String FILE_NAME = "cheese_prefs";

    /**
     * Any method may pass null for the context, as the count methods do.
     */
    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : AppContextHolder.getContext();
        return c.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A null value removes the key, so a later read returns the default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // Copied, so later changes to the caller's set do not touch what is stored.
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        } else {
            // Any other type is stored as its toString text, so a Double, for example, reads back
            // only with a String default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String key, T defaultValue) {
        SharedPreferences sp = prefs(context);
        // A missing key returns the default without calling the typed getters.
        if (!sp.contains(key)) return defaultValue;
        try {
            // The branch follows the default's type, not the stored one: an Integer stored under
            // the key and read with 0L throws in getLong and yields 0L.
            if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
            } else if (defaultValue instanceof Set) {
                return (T) new HashSet<>(sp.getStringSet(key, (Set<String>) defaultValue));
            } else if (defaultValue instanceof String) {
                return (T) sp.getString(key, (String) defaultValue);
            }
            // Reached only with a null default or one of another type; the stored value is
            // returned as it is.
            return (T) sp.getAll().get(key);
        } catch (ClassCastException e) {
            // A value stored under another type reads as the default.
            return defaultValue;
        }
    }

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static <T> T get(Context context, String key, T defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static void removeValue(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void remove(Context context, String key) {
        removeValue(context, key);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putValue(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getValue(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    /**
     * Returns a copy the caller may change and write back with putStringSet.
     */
    public static HashSet<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        // The set from SharedPreferences must not be changed, so a copy is returned; a missing key
        // with a null default gives an empty set.
        Set<String> set = prefs(context).getStringSet(key, defaultValue);
        return set == null ? new HashSet<>() : new HashSet<>(set);
    }

    public static HashSet<String> getStringSet2(Context context, String key, Set<String> defaultValue) {
        return getStringSet(context, key, defaultValue);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        putValue(context, key, value);
    }

    // ---- values kept per user ----

    private static String userKey(String key) {
        // For example, key "greet" for user 42 becomes "greet_42".
        return key + "_" + UserManager.getInstance().getId();
    }

    public static <T> T getUserValue(Context context, String key, T defaultValue) {
        return getValue(context, userKey(key), defaultValue);
    }

    public static <T> T getByUser(Context context, String key, T defaultValue) {
        return getUserValue(context, key, defaultValue);
    }

    public static void putUserValue(Context context, String key, Object value) {
        putValue(context, userKey(key), value);
    }

    public static void removeUserValue(Context context, String key) {
        removeValue(context, userKey(key));
    }

    // ---- counts of the current user ----

    private static String dailyKey(String key) {
        // Today's date as yyyyMMdd is appended, so on a new day the key is new and the count reads
        // 0; earlier days' keys stay in the file.
        return userKey(key) + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Counts one more today and returns true, unless today's count has reached max.
     */
    public static boolean tryIncrementDaily(String key, int max) {
        // With max 3, the first three calls of a day store 1, 2 and 3 and return true; the fourth
        // returns false.
        String dayKey = dailyKey(key);
        int count = getValue(null, dayKey, 0);
        if (count >= max) return false;
        putValue(null, dayKey, count + 1);
        return true;
    }

    public static void setDailyCount(String key, int count) {
        putValue(null, dailyKey(key), count);
    }

    /**
     * Unlike the daily methods, these keys have no date part, so the count never starts again by
     * itself.
     */
    public static boolean isCountReached(String key, int limit) {
        return getUserValue(null, key, 0) >= limit;
    }

    /**
     * Counts one more and returns true, unless the count has reached limit.
     */
    public static boolean increaseCount(String key, int limit) {
        int count = getUserValue(null, key, 0);
        if (count >= limit) return false;
        putUserValue(null, key, count + 1);
        return true;
    }
}
