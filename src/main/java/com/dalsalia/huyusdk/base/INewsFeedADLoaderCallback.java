/*
 * Same key format as loadFinish; adds a data-arrived step for news feeds.
 */
package com.dalsalia.huyusdk.base;

/**
 * 信息流加载器的回调：广告数据返回时先回调 onADLoaded。
 */
public interface INewsFeedADLoaderCallback extends IADLoaderCallback {
    void onADLoaded(String key);
}
