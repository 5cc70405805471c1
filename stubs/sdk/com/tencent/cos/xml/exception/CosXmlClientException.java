// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// a client-side failure of a request.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {

    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
