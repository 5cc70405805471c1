/*
 * Lets the host app supply user attributes as a JSONObject.
 */
package com.dalsalia.sourceanalyticssdk;

import org.json.JSONObject;

/**
 * 接入方提供的用户属性。
 */
public interface UserInfoProvider {
    JSONObject getUserInfo();
}
