// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// state changes of a transfer task.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
