/*
 * Mutable record for one download. NotificationUtil takes the name and task from it and reads live
 * byte counts from the task.
 */
package com.dalsalia.huyusdk.fm;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;

public class DownloadInfo {
    public int downloadId = 0;
    public String downloadName = null;
    public int currentBytes = 0;
    public int totalBytes = 0;
    public File downloadFile = null;
    public String downloadUrl = null;
    public BaseDownloadTask downloadTask = null;
}
