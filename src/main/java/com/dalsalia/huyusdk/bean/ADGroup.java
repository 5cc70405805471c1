/*
 * Gson model for an ad group that holds a list of SdkSource entries read from the JSON key
 * "source", plus a separate bottom_source entry. toString serializes the object to JSON with a new
 * Gson on each call.
 */
package com.dalsalia.huyusdk.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ADGroup {

    public int group_id;
    public int state;
    public String flow_id;
    public String p1;
    public String p2;
    public int pid;
    @Expose
    @SerializedName("source")
    public List<SdkSource> sdkSourceList;
    @Expose
    public SdkSource bottom_source;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
