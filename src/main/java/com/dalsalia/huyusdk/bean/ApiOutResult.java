/*
 * Gson target for the outer envelope; errCode and errDesc carry the server's reason for a failure.
 */
package com.dalsalia.huyusdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 有道、Oneway 等 API 广告接口的外层返回，data 为空表示无广告。
 */
public class ApiOutResult {
    public ApiResult data;
    @SerializedName("errCode")
    public int errCode;
    @SerializedName("errDesc")
    public String errDesc;
}
