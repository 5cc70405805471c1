/*
 * Resolves the SDK's working directories under a "hys" root and creates each one on demand.
 * Download and video paths are subdirectories of that root. The debug check only looks for a
 * marker file there.
 */
package com.dalsalia.huyusdk.utils;

import android.content.Context;

import java.io.File;

/**
 * SDK 的文件目录：下载的安装包、缓存的广告视频；根目录下有 debug 文件时打开日志。
 */
public class AppDirHelper {

    private static File getRootDirectory() {
        Context context = AndroidUtils.getApplicationContext();
        File root;
        if (context == null) {
            // With no Context yet, the root falls back to the JVM temp directory, so early calls
            // still get a usable path.
            root = new File(System.getProperty("java.io.tmpdir"), "hys");
        } else {
            File external = context.getExternalFilesDir(null);
            // App-specific external storage is used when it is available, and internal files
            // storage otherwise.
            root = new File(external != null ? external : context.getFilesDir(), "hys");
        }
        if (!root.exists()) {
            // mkdirs' result is not checked, so a path is returned even if creating it failed.
            root.mkdirs();
        }
        return root;
    }

    private static String getDirectory(String name) {
        File dir = new File(getRootDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getDownloadDirectory() {
        return getDirectory("download");
    }

    public static String getVideoDirectory() {
        return getDirectory("video");
    }

    public static boolean isDebugOpen() {
        // This also creates the root directory as a side effect, because getRootDirectory runs
        // first.
        return new File(getRootDirectory(), "debug").exists();
    }
}
