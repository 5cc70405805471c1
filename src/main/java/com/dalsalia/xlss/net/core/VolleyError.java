/*
 * The cause-only constructor always sets statusCode to 0, whatever stage failed; the message
 * constructor keeps the code it is given.
 */
package com.dalsalia.xlss.net.core;

/**
 * 请求失败：网络异常、非 2xx 状态或返回体解析失败。statusCode 为 0 表示没有收到响应。
 */
public class VolleyError extends Exception {

    public final int statusCode;

    public VolleyError(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.statusCode = 0;
    }
}
