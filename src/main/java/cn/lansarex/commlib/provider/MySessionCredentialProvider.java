/*
 * Supplies Tencent Cloud COS session credentials taken from an OssInfoModel given at construction.
 * Whenever the base lifecycle provider asks for new credentials, the model's current key, secret,
 * token and time window are read again and wrapped in a SessionQCloudCredentials.
 */
package cn.lansarex.commlib.provider;

import cn.lansarex.commlib.model.OssInfoModel;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * Cos服务
 */
public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

    OssInfoModel ossInfoModel;

    public MySessionCredentialProvider(OssInfoModel model) {
        this.ossInfoModel = model;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        String accessKeyId = ossInfoModel.accessKeyId;
        String accessKeySecret = ossInfoModel.accessKeySecret;
        String securityToken = ossInfoModel.securityToken;
        long expiredTime = ossInfoModel.expiredTime;
        long startTime = ossInfoModel.startTime;

        // The constructor takes the start time before the expiry time, the reverse of the order in
        // which the fields are read above.
        return new SessionQCloudCredentials(accessKeyId, accessKeySecret, securityToken, startTime, expiredTime);
    }
}
