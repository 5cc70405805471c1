/*
 * Checked exception used as the payload of onNoAD, optionally wrapping the underlying cause.
 */
package com.dalsalia.huyusdk.base.util;

/**
 * 广告加载失败的原因，message 为给开发者看的说明。
 */
public class ADError extends Exception {

    public ADError(String message) {
        super(message);
    }

    public ADError(String message, Throwable cause) {
        super(message, cause);
    }
}
