/*
 * Gson model for one ad source; show_interval maps to showInterval, the other fields use their own
 * names, and toString returns the object as JSON.
 */
package com.dalsalia.huyusdk.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SdkSource {

    public int sid;
    public String key;
    public String sc_type;
    public String net;
    public int level;
    public int priority;
    public int screen;
    public String key_weight;
    @SerializedName("show_interval")
    public int showInterval;
    public int click_rate;
    public boolean heartbeat;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
