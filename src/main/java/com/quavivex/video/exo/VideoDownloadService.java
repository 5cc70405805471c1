/*
 * Runs downloads in a foreground service backed by the shared objects from DownloadUtil. The
 * service shows a progress notification on the download channel and, on API 21 and above, uses a
 * platform job scheduler so downloads can resume once their requirements are met. A listener on
 * the manager posts a separate notification for each download that completes or fails.
 */
package com.quavivex.video.exo;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.quavivex.video.R;

import java.util.List;

public class VideoDownloadService extends DownloadService {

  private static final String CHANNEL_ID = "download_channel";
  private static final int JOB_ID = 1;
  private static final int FOREGROUND_NOTIFICATION_ID = 1;

  public VideoDownloadService() {
    // The arguments are the foreground notification id, a progress update interval of 1000 ms, the
    // channel id, the channel name resource, and 0 for no channel description.
    super(
      FOREGROUND_NOTIFICATION_ID,
      1000L,
      CHANNEL_ID,
      R.string.download_service_channel_name,
      0);
  }

  @Override
  protected DownloadManager getDownloadManager()
  {
    DownloadManager dm = DownloadUtil.getDownloadManager(this);
    DownloadNotificationHelper notificationHelper = DownloadUtil.getNotificationHelper(this);
    // Each call registers another listener on the shared manager. Ids start at 2 so they never
    // collide with the foreground notification id 1.
    dm.addListener(new DownloadNotificationListener(this, notificationHelper, 2));

    return dm;
  }

  @Override
  protected Scheduler getScheduler() {
    // PlatformScheduler relies on JobScheduler, which needs API 21; returning null means the
    // service uses no scheduler.
    return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
  }

  @Override
  protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
    // notMetRequirements is passed through so the progress notification can reflect why downloads
    // are waiting.
    return DownloadUtil.getNotificationHelper(this).buildProgressNotification(this, android.R.drawable.stat_sys_download, null, null, downloads, notMetRequirements);
  }

  private static final class DownloadNotificationListener implements DownloadManager.Listener {

    private final Context appContext;
    private final DownloadNotificationHelper notificationHelper;
    private int nextNotificationId;

    public DownloadNotificationListener(Context context, DownloadNotificationHelper notificationHelper, int nextNotificationId) {
      appContext = context.getApplicationContext();
      this.notificationHelper = notificationHelper;
      this.nextNotificationId = nextNotificationId;
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
      Notification notification;
      // Only the completed and failed states produce a notification; every other state returns
      // early.
      if (download.state == Download.STATE_COMPLETED) {
        // The request's data bytes are decoded as UTF-8 and become the notification message, so
        // they must hold display text.
        notification = notificationHelper.buildDownloadCompletedNotification(appContext, android.R.drawable.stat_sys_download_done, null,
          Util.fromUtf8Bytes(download.request.data));
      } else if (download.state == Download.STATE_FAILED) {
        notification = notificationHelper.buildDownloadFailedNotification(appContext, android.R.drawable.stat_notify_error,
          null, Util.fromUtf8Bytes(download.request.data));
      } else {
        return;
      }
      // The post-increment gives each terminal event a fresh id, 2, 3, 4 and so on, so
      // notifications stack instead of replacing each other.
      NotificationUtil.setNotification(appContext, nextNotificationId++, notification);
    }
  }
}
