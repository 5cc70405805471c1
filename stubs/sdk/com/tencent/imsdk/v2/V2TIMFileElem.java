// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): a file element. The app only reads
// received file elements; nothing here creates one.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    private String path;
    private String fileName;
    private String uuid;

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUUID() {
        return uuid;
    }
}
