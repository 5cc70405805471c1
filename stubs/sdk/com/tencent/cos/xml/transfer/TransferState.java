// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// states of a transfer task.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
