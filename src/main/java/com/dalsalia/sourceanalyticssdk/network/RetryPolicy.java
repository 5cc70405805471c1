/*
 * True only for 301, 302, 307 and 308; 303 and every other code return false.
 */
package com.dalsalia.sourceanalyticssdk.network;

/**
 * 重定向的状态码按 Location 重发一次。
 */
class RetryPolicy {
    static boolean shouldRetry(int statusCode) {
        return statusCode == 301 || statusCode == 302 || statusCode == 307 || statusCode == 308;
    }
}
