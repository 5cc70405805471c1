/*
 * Measures and empties the internal and external cache directories by walking them recursively.
 * The external one may be absent and then counts as empty. The size is summed from file lengths
 * and formatted with binary units.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the internal cache dir plus the external one when present.
 */
public class DataCleanUtils {

    /**
     * The size of both cache dirs, formatted like "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * A file counts its length and a directory the sum of its children; a missing or unlistable
     * entry counts 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Children are emptied before they are deleted because File.delete fails on a non-empty
     * directory; the given directory itself is kept.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteChildren(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // Units step by 1024: 1536 bytes gives "1.50KB" and 1310720 gives "1.25MB".
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
