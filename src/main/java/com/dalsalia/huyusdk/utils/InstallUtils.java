/*
 * Opens the system package installer for a downloaded APK file. It builds a view intent with the
 * APK MIME type. Any failure is only printed.
 */
package com.dalsalia.huyusdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的 apk。
 */
public class InstallUtils {

    public static void installAPK(Context context, File apkFile) {
        // A null or missing file returns quietly without starting anything.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
