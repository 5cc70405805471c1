// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): a sticker element. The app only reads
// received sticker elements; nothing here creates one.
package com.tencent.imsdk.v2;

public class V2TIMFaceElem extends V2TIMElem {
    private int index;
    private byte[] data;

    public int getIndex() {
        return index;
    }

    public byte[] getData() {
        return data;
    }
}
