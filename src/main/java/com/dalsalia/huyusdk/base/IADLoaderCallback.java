package com.dalsalia.huyusdk.base;

/**
 * 广告源加载器回报给加载链的结果，key 为 "appId|||codeId"。
 */
public interface IADLoaderCallback {

    /**
     * @param isCache 广告素材已缓存好（预加载）时为 true，在线播放时为 false
     */
    void loadFinish(String key, IAD iad, boolean isCache);

    void loadFailed(String key, String message);
}
