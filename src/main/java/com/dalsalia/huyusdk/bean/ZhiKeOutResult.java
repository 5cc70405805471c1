/*
 * Response envelope that pairs a ZhiKeResult payload with errCode and errDesc, mapped onto code
 * and message.
 */
package com.dalsalia.huyusdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZhiKeOutResult {

    public ZhiKeResult data;
    @Expose
    @SerializedName("errCode")
    public int code;
    @Expose
    @SerializedName("errDesc")
    public String message;
}
