// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// upload progress in bytes.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
