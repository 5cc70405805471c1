/*
 * Supplies QCloud SDK session credentials built from the temporary key id, secret, security token
 * and validity window held in an OssInfoModel given at construction. The base lifecycle provider
 * calls fetchNewCredentials when it needs credentials, and each call reads the model's fields
 * again.
 */
package cn.lansarex.commlib.provider;

import cn.lansarex.commlib.model.OssInfoModel;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 使用 OssInfoModel 中的临时密钥提供会话凭证
 */
public class SessionCredentialProvider extends BasicLifecycleCredentialProvider {

    /**
     * Held by reference, so field changes made to this model after construction show up in later
     * credential fetches.
     */
    OssInfoModel ossInfo;

    public SessionCredentialProvider(OssInfoModel ossInfo) {
        this.ossInfo = ossInfo;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        String tmpSecretId = ossInfo.accessKeyId;
        String tmpSecretKey = ossInfo.accessKeySecret;
        String sessionToken = ossInfo.securityToken;
        long expiredTime = ossInfo.expiredTime;
        long startTime = ossInfo.startTime;
        // Argument order differs from the reads above: startTime is passed before expiredTime.
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
    }
}
