/*
 * Builds Tencent Cloud session credentials from the OssInfoModel passed to the constructor. The
 * lifecycle base class calls fetchNewCredentials, and each call re-reads the model's fields rather
 * than caching them, so new values written into that model are picked up on the next fetch.
 */
package cn.lansarex.baseproject.base;

import cn.lansarex.commlib.model.OssInfoModel;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

    OssInfoModel ossInfoModel;

    public MySessionCredentialProvider(OssInfoModel ossInfoModel) {
        this.ossInfoModel = ossInfoModel;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        String tempSecretId = ossInfoModel.accessKeyId;
        String tempSecretKey = ossInfoModel.accessKeySecret;
        String sessionToken = ossInfoModel.securityToken;
        long expiredTime = ossInfoModel.expiredTime;
        long startTime = ossInfoModel.startTime;
        // The start time is passed before the expiry time even though the fields are read in the
        // other order, because the credentials constructor takes the session token, then start,
        // then expiry.
        return new SessionQCloudCredentials(tempSecretId, tempSecretKey, sessionToken, startTime, expiredTime);
    }
}
