/*
 * Implementations report the load result to the chain through callback and forward playback events
 * to listener.
 */
package com.dalsalia.huyusdk.base.video;

import android.app.Activity;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;

/**
 * 一个广告源的激励视频加载器，由加载链按类名反射创建，需有无参构造。
 */
public interface IVideoADLoader {
    void loadVideoAD(Activity activity, ADSlot adSlot, IADLoaderCallback callback, IVideoADListenerWithAD listener);
}
