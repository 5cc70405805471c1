/*
 * Shows and refreshes one status-bar notification per download, keyed by an int channel id, using
 * custom RemoteViews with a progress bar, state text and an action button. A caller puts a
 * DownloadInfo into downloadInfoMap and calls updateProgress. That method reads the task's status
 * and byte counts, chooses the completed or in-progress layout, posts the notification, and on its
 * first call for a channel schedules itself every 1500 ms on the main looper. The action button
 * sends an intent to PendingService, which the constructor starts. cancel tears down every
 * per-channel entry, and all state lives in static maps shared by every instance.
 */
package com.dalsalia.huyusdk.fm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dalsalia.huyusdk.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NotificationUtil {
    /**
     * Set by every constructor call, so cancel and updateProgress need an instance to have been
     * built first.
     */
    private static NotificationManager manager;

    public static Map<Integer, Notification> notificationMap = Collections
            .synchronizedMap(new HashMap<Integer, Notification>());
    /**
     * updateProgress reads this map for the channel id and needs an entry already in place.
     */
    public static Map<Integer, DownloadInfo> downloadInfoMap = new HashMap<Integer, DownloadInfo>();
    public static Map<Integer, DownloadInfo> downloadingMap = new HashMap<Integer, DownloadInfo>();

    public static Map<String, String> packagePathMap = new HashMap<String, String>();
    private Context mContext;

    public static void cancel(int id) {
        manager.cancel(id);
        notificationMap.remove(id);
        // Removing the runnable and its pending callbacks ends the 1500 ms polling loop, which
        // would otherwise post the notification again.
        Runnable runnable = runnableHashMap.remove(id);
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        // Dropping the cached views makes a later updateProgress for the same id build new ones.
        okRemoteViews.remove(id);
        ingRemoteViews.remove(id);
        downloadingMap.remove(id);
    }

    public static String getPackageNameFromApk(Context ctx, String pathToApk) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // Reads the archive's manifest without installing it. An unreadable file makes this
            // call throw or return null, and either way the method returns an empty string.
            PackageInfo pinfo = pm.getPackageArchiveInfo(pathToApk, 0);
            ApplicationInfo appInfo = pinfo.applicationInfo;
            appInfo.sourceDir = pathToApk;
            appInfo.publicSourceDir = pathToApk;
            return appInfo.packageName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Holds at most one polling runnable per channel, and cancel uses it to find the runnable to
     * remove.
     */
    private static HashMap<Integer, Runnable> runnableHashMap = new HashMap<Integer, Runnable>();
    /**
     * Cached views for each channel: the completed layout in okRemoteViews and the in-progress
     * layout in ingRemoteViews.
     */
    private static HashMap<Integer, RemoteViews> okRemoteViews = new HashMap<Integer, RemoteViews>();
    private static HashMap<Integer, RemoteViews> ingRemoteViews = new HashMap<Integer, RemoteViews>();
    /**
     * mHandler runs the 1500 ms polling and mLimitHandler resets the 200 ms throttle flag, both on
     * the main thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Handler mLimitHandler = new Handler(Looper.getMainLooper());

    /**
     * True means the next status-3 update may rewrite the size and state texts.
     */
    private static HashMap<Integer, Boolean> mShowHashMap = new HashMap<Integer, Boolean>(); //根据channelId  ，控制每200ms更新一次

    public NotificationUtil(Context context) {
        this.mContext = context;
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Started here so the service exists to receive the button intents built in
        // updateProgress.
        mContext.startService(new Intent(mContext, PendingService.class));
    }

    public void showNotification(int channelId) {
        // Does nothing for a channel that already has a notification object, so repeat calls are
        // harmless.
        if (!notificationMap.containsKey(channelId)) {
            // From API 26 a notification needs a channel, so every download shares one
            // low-importance channel.
            if (Build.VERSION.SDK_INT >= 26) {
                String id = "download";
                String name = "download";
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(mChannel);
                Notification notification;
                notification = new NotificationCompat.Builder(mContext, id)
                        .setSmallIcon(R.drawable.hys_notification_statusbar)
                        .build();
                notificationMap.put(channelId, notification);
            } else {
                Notification notification = new Notification();
                notification.when = System.currentTimeMillis();
                notification.icon = R.drawable.hys_notification_statusbar;
                // The pre-26 notification is dismissed when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationMap.put(channelId, notification);
            }
            // Setting the flag lets the first status-3 update draw the text right away.
            mShowHashMap.put(channelId, true);
        }
    }

    public void updateProgress(final int channelId) {
        try {
            Notification notification = notificationMap.get(channelId);
            if (notification == null) {
                showNotification(channelId);
                // A first call for a channel builds its notification object here.
                notification = notificationMap.get(channelId);
            }
            if (notification != null) {
                DownloadInfo downloadInfo = downloadInfoMap.get(channelId);
                // Status values follow the comments below: 3 means downloading, -2 paused, -3
                // completed.
                byte status = downloadInfo.downloadTask.getStatus();
                int currentBytes = downloadInfo.downloadTask.getSmallFileSoFarBytes();
                int totalBytes = downloadInfo.downloadTask.getSmallFileTotalBytes();
                // Views are rebuilt whenever the state text below is set again, so their actions
                // do not pile up across calls.
                boolean redraw = status != 3 || Boolean.TRUE.equals(mShowHashMap.get(channelId));
                // -3：下载完成
                if (status == -3) {
                    if (redraw || okRemoteViews.get(channelId) == null) {
                        RemoteViews contentView = new RemoteViews(mContext.getPackageName(),
                                R.layout.hys_fm_notification_ok);
                        Intent intent = new Intent(mContext, PendingService.class);
                        // All PendingIntents share request code 0, so the per-channel action keeps
                        // them distinct and lets each button report its own channel.
                        intent.setAction("action:" + channelId);
                        PendingIntent contentIntent = PendingIntent.getService(mContext, 0, intent,
                                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
                        contentView.setOnClickPendingIntent(R.id.hys_notify_download_status_text, contentIntent);
                        okRemoteViews.put(channelId, contentView);
                    }
                    notification.contentView = okRemoteViews.get(channelId);
                } else {
                    if (redraw || ingRemoteViews.get(channelId) == null) {
                        Intent intent = new Intent(mContext, PendingService.class);
                        intent.setAction("action:" + channelId);
                        RemoteViews ingContentView = new RemoteViews(mContext.getPackageName(),
                                R.layout.hys_fm_notification);
                        PendingIntent contentIntent = PendingIntent.getService(mContext, 0, intent,
                                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
                        ingContentView.setOnClickPendingIntent(R.id.hys_notify_download_status_text, contentIntent);
                        ingRemoteViews.put(channelId, ingContentView);
                    }
                    notification.contentView = ingRemoteViews.get(channelId);
                }
                // The bar and the name are set on every call, even when the throttle skips the
                // text update.
                notification.contentView.setProgressBar(R.id.hys_notify_bar, totalBytes, currentBytes, false);
                notification.contentView.setTextViewText(R.id.hys_notify_app_name, downloadInfo.downloadName);
                // 3：下载中，-2：已暂停，-3：下载完成
                if (status == 3) {
                    System.out.println("zhouming --- notificaiton progress");
                    if (mShowHashMap.get(channelId)) {
                        mShowHashMap.put(channelId, false);
                        // Bytes are shown in MiB with two decimals; for example, 5242880 of
                        // 10485760 bytes shows as "5.00M/10.00M".
                        String process = String.format("%.2fM/%.2fM", ((float) currentBytes / 1024 / 1024),
                                ((float) totalBytes / 1024 / 1024));
                        notification.contentView.setTextViewText(R.id.hys_notify_download_size, process);
                        notification.contentView.setTextViewText(R.id.hys_notify_download_status, "下载中");
                        notification.contentView.setImageViewResource(R.id.hys_notify_status_bg,
                                R.drawable.hys_notify_blue_o);
                        notification.contentView.setImageViewResource(R.id.hys_notify_status,
                                R.drawable.hys_notify_download);
                        notification.contentView.setTextViewText(R.id.hys_notify_download_status_text, "暂停");
                        // Clears the throttle after 200 ms, so the texts change at most once per
                        // 200 ms.
                        mLimitHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mShowHashMap.put(channelId, true);
                            }
                        }, 200);
                    }
                } else if (status == -2) {
                    System.out.println("zhouming --- notificaiton paused");
                    String process = String.format("%.2fM/%.2fM", ((float) currentBytes / 1024 / 1024),
                            ((float) totalBytes / 1024 / 1024));
                    notification.contentView.setTextViewText(R.id.hys_notify_download_size, process);
                    notification.contentView.setTextViewText(R.id.hys_notify_download_status, "已暂停");
                    notification.contentView.setImageViewResource(R.id.hys_notify_status_bg,
                            R.drawable.hys_notify_blue_o);
                    notification.contentView.setImageViewResource(R.id.hys_notify_status,
                            R.drawable.hys_notify_pause);
                    notification.contentView.setTextViewText(R.id.hys_notify_download_status_text, "继续");
                } else if (status == -3) {
                    System.out.println("zhouming --- notificaiton completed");
                    notification.contentView.setTextViewText(R.id.hys_notify_download_status, "点击安装APP");
                    // After completion only the downloaded size is shown, with no total.
                    String process = String.format("%.2fM", ((float) currentBytes / 1024 / 1024));
                    notification.contentView.setTextViewText(R.id.hys_notify_download_size, process);
                    notification.contentView.setImageViewResource(R.id.hys_notify_status_bg,
                            R.drawable.hys_notify_green_o);
                    notification.contentView.setImageViewResource(R.id.hys_notify_status,
                            R.drawable.hys_nofity_complete);
                    notification.contentView.setTextViewText(R.id.hys_notify_download_status_text, "安装");
                }
                // Posting under the same id replaces the earlier notification. Any other status,
                // such as pending, reaches here with only the bar and the name updated.
                manager.notify(channelId, notification);
                // Only the first call for a channel schedules the loop, and the calls the runnable
                // makes find it already stored.
                if (runnableHashMap.get(channelId) == null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            updateProgress(channelId);
                            // Each run posts itself again, so polling continues until cancel
                            // removes it.
                            mHandler.postDelayed(this, 1500);
                        }
                    };
                    runnableHashMap.put(channelId, runnable);
                    mHandler.postDelayed(runnable, 1500);
                }
            }
        } catch (Exception e) {
            // Any exception, including a missing DownloadInfo, is printed, and nothing is posted
            // on that call.
            e.printStackTrace();
        }
    }
}
