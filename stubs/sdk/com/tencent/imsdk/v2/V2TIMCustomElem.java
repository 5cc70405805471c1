// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): a custom element (the app's JSON bytes).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
