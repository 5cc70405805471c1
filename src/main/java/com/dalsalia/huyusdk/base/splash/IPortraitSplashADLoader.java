/*
 * Unlike the feed and video loaders, this one takes no chain callback: all outcomes go to the
 * splash listener, and an IAD is passed in alongside the slot.
 */
package com.dalsalia.huyusdk.base.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;

/**
 * 竖屏开屏广告加载器，广告展示在 container 中，skipView 为接入方自己的跳过按钮。
 */
public interface IPortraitSplashADLoader {
    void loadSplashAD(Activity activity, ViewGroup container, View skipView, ADSlot adSlot,
                      SplashADListenerWithAD listener, IAD iad);
}
