/*
 * Each ad source implements this loader. It reports the load outcome to the chain through callback
 * and passes user-facing events to listener.
 */
package com.dalsalia.huyusdk.base.newsfeed;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;

/**
 * 一个广告源的信息流加载器。
 */
public interface INewsFeedADLoader {
    void loadNewsFeedAD(Activity activity, ViewGroup container, ADSlot adSlot, IADLoaderCallback callback,
                        NewsFeedListenerWithAD listener);
}
