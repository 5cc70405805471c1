// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): a video element. Downloads copy the
// sender's video and snapshot files from where they were sent.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;

public class V2TIMVideoElem extends V2TIMElem {
    private String videoPath;
    private String videoSource;
    private String videoUUID;
    private int duration;
    private String snapshotPath;
    private String snapshotSource;
    private String snapshotUUID;
    private int snapshotWidth;
    private int snapshotHeight;

    static V2TIMVideoElem of(String videoFilePath, int duration, String snapshotPath) {
        V2TIMVideoElem elem = new V2TIMVideoElem();
        elem.videoPath = videoFilePath;
        elem.videoSource = videoFilePath;
        elem.videoUUID = uuidOf(videoFilePath);
        elem.duration = duration;
        elem.snapshotPath = snapshotPath;
        elem.snapshotSource = snapshotPath;
        elem.snapshotUUID = uuidOf(snapshotPath);
        if (snapshotPath != null && new File(snapshotPath).isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(snapshotPath, options);
            elem.snapshotWidth = Math.max(options.outWidth, 0);
            elem.snapshotHeight = Math.max(options.outHeight, 0);
        }
        return elem;
    }

    V2TIMVideoElem copyForReceiver() {
        V2TIMVideoElem copy = new V2TIMVideoElem();
        copy.videoPath = "";
        copy.videoSource = videoSource;
        copy.videoUUID = videoUUID;
        copy.duration = duration;
        copy.snapshotPath = "";
        copy.snapshotSource = snapshotSource;
        copy.snapshotUUID = snapshotUUID;
        copy.snapshotWidth = snapshotWidth;
        copy.snapshotHeight = snapshotHeight;
        return copy;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        download(videoSource, path, callback);
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        download(snapshotSource, path, callback);
    }
}
