// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// the service: objects are stored as files under the app's files folder, cos/<bucket>/<key>.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

public class CosXmlService {

    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /** The local file an object is stored in. */
    public File objectFile(String bucket, String cosPath) {
        return new File(new File(context.getFilesDir(), "cos/" + bucket), cosPath);
    }
}
