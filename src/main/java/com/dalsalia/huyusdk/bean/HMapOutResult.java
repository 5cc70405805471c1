/*
 * Response envelope with untyped data, plus errCode and errDesc mapped onto code and message.
 */
package com.dalsalia.huyusdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HMapOutResult {

    public Object data;
    @Expose
    @SerializedName("errCode")
    public int code;
    @Expose
    @SerializedName("errDesc")
    public String message;
}
