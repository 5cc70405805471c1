/*
 * The JSON key "switch" is a Java keyword, so it maps onto the field open.
 */
package com.dalsalia.huyusdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Switch {

    @Expose
    @SerializedName("switch")
    public int open;

    public int result;
}
