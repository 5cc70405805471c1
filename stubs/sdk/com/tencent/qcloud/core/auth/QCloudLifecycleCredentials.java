// Stand-in for Tencent qcloud-foundation (com.tencent.qcloud.core), not served by any registry:
// credentials valid for a time span.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    boolean isValid();
}
