// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), not served by any registry:
// a result: the URL the stored object is reached at.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public String accessUrl;
}
