/*
 * Mirrors the download manager's downloads in a map keyed by request URI. The constructor fills
 * the map once from the manager's download index and registers an inner listener. From then on,
 * every change or removal reported by the manager updates the map and notifies each registered
 * Listener.
 */
package com.quavivex.video.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker {

  public interface Listener {
    void onDownloadsUpdated();
  }

  private final Context appContext;

  private final HttpDataSource.Factory httpDataSourceFactory;
  /**
   * A copy-on-write set ignores duplicates, and callbacks can add or remove listeners while a
   * notification loop is iterating.
   */
  private final CopyOnWriteArraySet<Listener> listeners;
  private final HashMap<Uri, Download> downloads;
  private final DownloadIndex downloadIndex;

  public DownloadTracker(Context context, HttpDataSource.Factory httpDataSourceFactory, DownloadManager downloadManager) {
    appContext = context.getApplicationContext();
    this.httpDataSourceFactory = httpDataSourceFactory;
    listeners = new CopyOnWriteArraySet<>();
    downloads = new HashMap<>();
    downloadIndex = downloadManager.getDownloadIndex();
    // Registration comes before the initial load; both write by request URI, so whichever entry is
    // written last for a URI wins.
    downloadManager.addListener(new DownloadManagerListener());
    loadDownloads();
  }

  private void loadDownloads() {
    // Try-with-resources closes the cursor. On IOException the error is logged, the map keeps any
    // rows read before the failure, and construction still completes.
    try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
      while (loadedDownloads.moveToNext()) {
        Download download = loadedDownloads.getDownload();
        // If two rows share a URI, the later row replaces the earlier one.
        downloads.put(download.request.uri, download);
      }
    } catch (IOException e) {
      Log.e("DownloadTracker", "Failed to query downloads", e);
    }
  }

  private class DownloadManagerListener implements DownloadManager.Listener {

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception exception) {
      // The exception argument is not used; failed downloads are stored like any other state
      // change.
      downloads.put(download.request.uri, download);
      for (Listener listener : listeners) {
        listener.onDownloadsUpdated();
      }
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
      downloads.remove(download.request.uri);
      for (Listener listener : listeners) {
        listener.onDownloadsUpdated();
      }
    }
  }
}
