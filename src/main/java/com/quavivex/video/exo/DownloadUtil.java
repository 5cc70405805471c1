/*
 * Lazily builds one shared instance of each ExoPlayer download component and caches it in static
 * fields. getDownloadManager pulls in the database provider, the cache (which itself needs the
 * directory and the database provider) and the HTTP factory, and creates the tracker alongside the
 * manager. Every method that creates state is synchronized on the class, so concurrent first calls
 * share one set of objects. Apart from the cache data source factory, each component keeps
 * whichever context the first caller passed.
 */
package com.quavivex.video.exo;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.Executors;

public final class DownloadUtil {

  private static HttpDataSource.Factory httpDataSourceFactory;
  private static Cache downloadCache;
  private static CacheDataSource.Factory cacheDataSourceFactory;
  private static DatabaseProvider databaseProvider;
  private static DownloadNotificationHelper notificationHelper;
  private static File directory;
  private static DownloadManager downloadManager;
  private static DownloadTracker downloadTracker;
  public static synchronized HttpDataSource.Factory getHttpDataSourceFactory(Context context) {
    if (httpDataSourceFactory == null) {
      CookieManager manager = new CookieManager();
      // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that set them.
      // Setting the default handler is process-wide and happens only on the first call.
      manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
      CookieHandler.setDefault(manager);
      httpDataSourceFactory = new DefaultHttpDataSource.Factory();
    }
    return httpDataSourceFactory;
  }

  public static synchronized CacheDataSource.Factory getCacheDataSourceFactory(Context context) {
    if (cacheDataSourceFactory == null) {
      // The cached factory holds the application context, not the caller's.
      context = context.getApplicationContext();
      cacheDataSourceFactory = buildCacheDataSourceFactory(
        new DefaultDataSource.Factory(context, getHttpDataSourceFactory(context)),
          getDownloadCache(context)
      );
    }
    return cacheDataSourceFactory;
  }

  public static synchronized DownloadNotificationHelper getNotificationHelper(Context context) {
    if (notificationHelper == null) {
      notificationHelper = new DownloadNotificationHelper(context, "download_channel");
    }
    return notificationHelper;
  }

  public static synchronized DownloadManager getDownloadManager(Context context) {
    initDownloadManager(context);
    return downloadManager;
  }

  public static synchronized Cache getDownloadCache(Context context) {
    if (downloadCache == null) {
      File file = new File(getDownloadDirectory(context), "exo-cache");
      // The size cap is 512 * 1024 * 1000 = 524,288,000 bytes, and least recently used spans are
      // evicted past it. SimpleCache allows only one instance per directory, so this instance must
      // be reused, never rebuilt.
      downloadCache = new SimpleCache(file, new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1000), getDatabaseProvider(context));
    }
    return downloadCache;
  }

  private static synchronized void initDownloadManager(Context context) {
    if (downloadManager == null) {
      // The manager runs its download work on a fixed pool of six threads.
      downloadManager = new DownloadManager(context, getDatabaseProvider(context), getDownloadCache(context), getHttpDataSourceFactory(context), Executors.newFixedThreadPool(6));
      // Built in the same step as the manager, so the tracker's listener is attached from the
      // manager's first use.
      downloadTracker = new DownloadTracker(context, getHttpDataSourceFactory(context), downloadManager);
    }
  }

  private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
    if (databaseProvider == null) {
      databaseProvider = new StandaloneDatabaseProvider(context);
    }
    return databaseProvider;
  }

  private static synchronized File getDownloadDirectory(Context context) {
    if (directory == null) {
      // The app cache directory can be cleared by the system, so cached media is not guaranteed to
      // persist.
      directory = context.getCacheDir();
    }
    return directory;
  }

  private static CacheDataSource.Factory buildCacheDataSourceFactory(DataSource.Factory upstreamFactory, Cache cache) {
    // FLAG_IGNORE_CACHE_ON_ERROR makes a read that hits a cache error bypass the cache and read
    // from upstream.
    return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
  }
}
