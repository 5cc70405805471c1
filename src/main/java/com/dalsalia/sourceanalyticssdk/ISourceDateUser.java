/*
 * Declares operations that clear custom user properties and reset stored user information.
 */
package com.dalsalia.sourceanalyticssdk;

/**
 * 用户信息的清除。
 */
public interface ISourceDateUser {
    void clearUserCustomProperties();

    void resetUserInfos();
}
