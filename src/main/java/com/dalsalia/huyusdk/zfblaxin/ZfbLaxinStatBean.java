/*
 * Holds the status result and message returned when exposure or click events are reported.
 */
package com.dalsalia.huyusdk.zfblaxin;

/**
 * 支付宝拉新曝光、点击上报的返回。
 */
public class ZfbLaxinStatBean {
    public int result;
    public String msg;
}
