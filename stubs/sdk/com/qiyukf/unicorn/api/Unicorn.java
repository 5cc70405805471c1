// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), not served by any registry:
// the SDK is never initialised here, so the service is reported unavailable.
package com.qiyukf.unicorn.api;

public class Unicorn {

    public static boolean isServiceAvailable() {
        return false;
    }
}
