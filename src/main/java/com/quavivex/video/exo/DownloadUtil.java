package com.quavivex.video.exo;

import android.content.Context;

import com.google.android.exoplayer2.i.a.c_2;
import com.google.android.exoplayer2.i.a.o;
import com.google.android.exoplayer2.i.j;
import com.google.android.exoplayer2.i.q;
import com.google.android.exoplayer2.i.r;
import com.google.android.exoplayer2.offline.g;
import com.google.android.exoplayer2.ui.f;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.Executors;

public final class DownloadUtil {

  private static j.a_2 httpDataSourceFactory;
  private static com.google.android.exoplayer2.i.a.a_2 downloadCache;
  private static c_2.b_2 cacheDataSourceFactory;
  private static com.google.android.exoplayer2.c.b_2 databaseProvider;
  private static f notificationHelper;
  private static File directory;
  private static g downloadManager;
  private static DownloadTracker downloadTracker;
  /**
   * All accessors lock on the class and build each object once; the context matters only on the
   * first call.
   */
  public static synchronized j.a_2 getHttpDataSourceFactory(Context context) {
    if (httpDataSourceFactory == null) {
      CookieManager manager = new CookieManager();
      manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
      // Replaces the process-wide default cookie handler, accepting cookies only from the original
      // server.
      CookieHandler.setDefault(manager);
      httpDataSourceFactory = new r.a_2();
    }
    return httpDataSourceFactory;
  }

  public static synchronized c_2.b_2 getCacheDataSourceFactory(Context context) {
    if (cacheDataSourceFactory == null) {
      // The application context is kept so the cached factory does not retain an Activity.
      context = context.getApplicationContext();
      cacheDataSourceFactory = buildCacheDataSourceFactory(
        new q.a_2(context, getHttpDataSourceFactory(context)),
          getDownloadCache(context)
      );
    }
    return cacheDataSourceFactory;
  }

  public static synchronized f getNotificationHelper(Context context) {
    if (notificationHelper == null) {
      // This channel id must match CHANNEL_ID in VideoDownloadService.
      notificationHelper = new f(context, "download_channel");
    }
    return notificationHelper;
  }

  public static synchronized g getDownloadManager(Context context) {
    // Reentrant: initDownloadManager takes the same class lock already held here.
    initDownloadManager(context);
    return downloadManager;
  }

  public static synchronized com.google.android.exoplayer2.i.a.a_2 getDownloadCache(Context context) {
    if (downloadCache == null) {
      // Stored under the app cache directory, which the system may clear.
      File file = new File(getDownloadDirectory(context), "exo-cache");
      // 512 * 1024 * 1000 = 524,288,000, within int range.
      downloadCache = new com.google.android.exoplayer2.i.a.q(file, new o(512 * 1024 * 1000), getDatabaseProvider(context));
    }
    return downloadCache;
  }

  private static synchronized void initDownloadManager(Context context) {
    if (downloadManager == null) {
      // The manager runs on a fixed pool of 6 threads.
      downloadManager = new g(context, getDatabaseProvider(context), getDownloadCache(context), getHttpDataSourceFactory(context), Executors.newFixedThreadPool(6));
      // Created together with the manager, so a tracker exists whenever the manager does.
      downloadTracker = new DownloadTracker(context, getHttpDataSourceFactory(context), downloadManager);
    }
  }

  private static synchronized com.google.android.exoplayer2.c.b_2 getDatabaseProvider(Context context) {
    if (databaseProvider == null) {
      databaseProvider = new com.google.android.exoplayer2.c.c_2(context);
    }
    return databaseProvider;
  }

  private static synchronized File getDownloadDirectory(Context context) {
    if (directory == null) {
      // Fixed at the first call; later contexts are ignored.
      directory = context.getCacheDir();
    }
    return directory;
  }

  private static c_2.b_2 buildCacheDataSourceFactory(j.a_2 upstreamFactory, com.google.android.exoplayer2.i.a.a_2 cache) {
    return new c_2.b_2().a(cache).a(upstreamFactory).a(2);
  }
}
