// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// a failure reported by the service.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
