/*
 * Lets the chain know a video answered before its material is cached, keyed like loadFinish.
 */
package com.dalsalia.huyusdk.base;

/**
 * 激励视频加载器的回调：广告数据返回（素材未必缓存好）时先回调 onADLoaded。
 */
public interface IVideoADLoaderCallback extends IADLoaderCallback {
    void onADLoaded(String key);
}
