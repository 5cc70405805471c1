// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// a request: bucket and object key.
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
