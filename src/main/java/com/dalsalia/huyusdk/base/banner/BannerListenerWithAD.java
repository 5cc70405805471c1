/*
 * Present and click pass the banner itself, so one listener can tell several banners apart;
 * dismiss passes nothing.
 */
package com.dalsalia.huyusdk.base.banner;

import com.dalsalia.huyusdk.base.IADListener;

/**
 * 横幅广告监听。
 */
public interface BannerListenerWithAD extends IADListener {

    void onADPresent(IBannerAD ad);

    void onADClicked(IBannerAD ad);

    void onADDismissed();
}
