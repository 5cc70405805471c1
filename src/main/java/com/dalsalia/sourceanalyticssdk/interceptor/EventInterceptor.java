/*
 * Hook that receives an event JSON object and may change it in place.
 */
package com.dalsalia.sourceanalyticssdk.interceptor;

import org.json.JSONObject;

/**
 * 事件发送前的最后处理，可修改事件内容。
 */
public interface EventInterceptor {
    void intercept(JSONObject event);
}
