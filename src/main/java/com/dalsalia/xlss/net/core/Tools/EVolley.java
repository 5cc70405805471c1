/*
 * Each call returns a new RequestQueue with its own worker thread.
 */
package com.dalsalia.xlss.net.core.Tools;

import android.content.Context;

import com.dalsalia.xlss.net.core.RequestQueue;

/**
 * 创建请求队列。
 */
public class EVolley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
