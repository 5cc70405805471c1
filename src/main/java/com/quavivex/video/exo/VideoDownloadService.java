package com.quavivex.video.exo;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.j.an;
import com.google.android.exoplayer2.j.y;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.c_2;
import com.google.android.exoplayer2.offline.g;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.f;
import com.quavivex.video.R;

import java.util.List;

public class VideoDownloadService extends DownloadService {

  private static final String CHANNEL_ID = "download_channel";
  private static final int JOB_ID = 1;
  /**
   * Shares id 1 with nothing else: the completion listener starts numbering at 2.
   */
  private static final int FOREGROUND_NOTIFICATION_ID = 1;

  public VideoDownloadService() {
    super(
      FOREGROUND_NOTIFICATION_ID,
      1000L,
      CHANNEL_ID,
      R.string.download_service_channel_name,
      0);
  }

  @Override
  protected g a()
  {
    g dm = DownloadUtil.getDownloadManager(this);
    f notificationHelper = DownloadUtil.getNotificationHelper(this);
    // Starting the listener at id 2 keeps its notifications from replacing the foreground one with
    // id 1.
    dm.a(new DownloadNotificationListener(this, notificationHelper, 2));

    return dm;
  }

  @Override
  protected com.google.android.exoplayer2.scheduler.b_2 b() {
    // Below the threshold no scheduler is returned.
    return an.a >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
  }

  @Override
  protected Notification a(List<c_2> list, int i) {
    return DownloadUtil.getNotificationHelper(this).a(this, 0, null, null, list, i);
  }

  private static final class DownloadNotificationListener implements g.c_2 {

    private final Context appContext;
    private final f notificationHelper;
    /**
     * Incremented per posted notification, so each finished download keeps its own entry.
     */
    private int nextNotificationId;

    public DownloadNotificationListener(Context context, f notificationHelper, int nextNotificationId) {
      // The application context is held so the listener does not keep the service itself alive.
      appContext = context.getApplicationContext();
      this.notificationHelper = notificationHelper;
      this.nextNotificationId = nextNotificationId;
    }

    @Override
    public void a(g downloadManager, c_2 download, Exception finalException) {
      Notification notification;
      // Only states 3 and 4 produce a notification; other states return without posting or using
      // an id.
      if (download.b == 3) {
        notification = notificationHelper.a(appContext, 0, null,
          an.a(download.a.data));
      } else if (download.b == 4) {
        notification = notificationHelper.b(appContext, 0,
          null, an.a(download.a.data));
      } else {
        return;
      }
      y.a(appContext, nextNotificationId++, notification);
    }
  }
}
