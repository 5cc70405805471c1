// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// transfer settings (none are read).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
