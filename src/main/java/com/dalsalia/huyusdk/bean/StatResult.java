package com.dalsalia.huyusdk.bean;

/**
 * 统计与 mock 查询接口的返回：result 为 1 表示成功，errCode 为业务码。
 */
public class StatResult {
    public int result;
    public int errCode;
    public String msg;
}
