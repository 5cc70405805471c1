// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): base of the message elements, and the
// download progress report.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMElem {

    public class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /**
     * A download from the stand-in cloud: the sender's file, kept where it was sent from, is
     * copied to path. The callback runs on the main thread.
     */
    static void download(String source, String path, V2TIMDownloadCallback callback) {
        File from = source == null ? null : new File(source);
        if (from == null || !from.isFile()) {
            IMStandIn.error(callback, 6008, "file not found in the cloud: " + source);
            return;
        }
        File to = new File(path);
        File dir = to.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            IMStandIn.error(callback, 6008, "download failed: " + e.getMessage());
            return;
        }
        if (callback != null) {
            long size = from.length();
            IMStandIn.post(() -> {
                callback.onProgress(new V2TIMElem().new V2ProgressInfo(size, size));
                callback.onSuccess();
            });
        }
    }

    static String uuidOf(String path) {
        return path == null ? "" : Integer.toHexString(path.hashCode()) + "_" + new File(path).getName();
    }
}
