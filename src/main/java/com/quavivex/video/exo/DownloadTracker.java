package com.quavivex.video.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.i.j;
import com.google.android.exoplayer2.j.r;
import com.google.android.exoplayer2.offline.c_2;
import com.google.android.exoplayer2.offline.d_2;
import com.google.android.exoplayer2.offline.f;
import com.google.android.exoplayer2.offline.g;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker {

  public interface Listener {
    void onDownloadsUpdated();
  }

  private final Context appContext;

  private final j.a_2 httpDataSourceFactory;
  /**
   * Copy-on-write lets listeners change during notification and drops duplicate registrations.
   */
  private final CopyOnWriteArraySet<Listener> listeners;
  /**
   * Keyed by URI: a later download with the same URI replaces the earlier entry.
   */
  private final HashMap<Uri, c_2> downloads;
  private final f downloadIndex;

  public DownloadTracker(Context context, j.a_2 httpDataSourceFactory, g downloadManager) {
    appContext = context.getApplicationContext();
    this.httpDataSourceFactory = httpDataSourceFactory;
    listeners = new CopyOnWriteArraySet<>();
    downloads = new HashMap<>();
    downloadIndex = downloadManager.f();
    // Registered before the initial load, so manager events can arrive while the index is still
    // being read.
    downloadManager.a(new DownloadManagerListener());
    loadDownloads();
  }

  private void loadDownloads() {
    // Try-with-resources closes the cursor even when reading fails.
    try (d_2 loadedDownloads = downloadIndex.a()) {
      while (loadedDownloads.c()) {
        c_2 download = loadedDownloads.a();
        downloads.put(download.a.uri, download);
      }
    } catch (IOException e) {
      // On failure the map keeps whatever was read before the error, and construction continues.
      r.b("DownloadTracker", "Failed to query downloads", e);
    }
  }

  private class DownloadManagerListener implements g.c_2 {

    @Override
    public void a(g downloadManager, c_2 download, Exception exception) {
      // Listeners are notified only after the map reflects the change.
      downloads.put(download.a.uri, download);
      for (Listener listener : listeners) {
        listener.onDownloadsUpdated();
      }
    }

    @Override
    public void a(g downloadManager, c_2 download) {
      downloads.remove(download.a.uri);
      for (Listener listener : listeners) {
        listener.onDownloadsUpdated();
      }
    }
  }
}
