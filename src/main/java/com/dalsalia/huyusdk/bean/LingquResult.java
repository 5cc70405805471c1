package com.dalsalia.huyusdk.bean;

/**
 * 拉活奖励领取接口的返回，result 为 0 表示领取成功。
 */
public class LingquResult {
    public int result;
    public String msg;
}
