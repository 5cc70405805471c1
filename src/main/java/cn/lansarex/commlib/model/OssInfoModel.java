/*
 * Serializable bundle of temporary storage credentials, the bucket and region, the file URL, start
 * and expiry times, and the static and upload endpoints.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

public class OssInfoModel implements Serializable {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucketName;
    public String region;
    public String fileUrl;
    public long startTime;
    public long expiredTime;
    public String staticEndpoint;
    public String uploadEndpoint;

}
