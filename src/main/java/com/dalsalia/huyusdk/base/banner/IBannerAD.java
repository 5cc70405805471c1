/*
 * Banner ad that receives its listener separately and renders into whatever container the caller
 * passes to show.
 */
package com.dalsalia.huyusdk.base.banner;

import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.IAD;

/**
 * 横幅广告。
 */
public interface IBannerAD extends IAD {

    void setBannerListener(BannerListenerWithAD listener);

    void show(ViewGroup container);
}
