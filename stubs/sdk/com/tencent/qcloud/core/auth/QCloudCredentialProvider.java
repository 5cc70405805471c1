// Stand-in for Tencent qcloud-foundation (com.tencent.qcloud.core), not served by any registry:
// a source of credentials for the COS service.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;
}
