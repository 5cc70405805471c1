/*
 * Mutable result filled by HttpClient; exception is set only together with statusCode -1.
 */
package com.dalsalia.sourceanalyticssdk.network;

/**
 * 响应：状态码（-1 表示没有收到响应）、重定向地址与返回体。
 */
public class HttpResponse {
    public int statusCode;
    public String redirectUrl;
    public String body;
    public Exception exception;
}
