/*
 * Two request methods, GET and POST, as enum constants.
 */
package com.dalsalia.sourceanalyticssdk.network;

/**
 * 请求方法。
 */
public enum HttpMethod2 {
    GET, POST
}
