/*
 * Splash listener in which loaded, present and click carry the IAD, so the caller can report
 * against the ad shown, while dismiss carries nothing.
 */
package com.dalsalia.huyusdk.base.splash;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.util.ADError;

/**
 * 开屏广告监听。
 */
public interface SplashADListenerWithAD extends IADListener {

    /**
     * @param costTime 加载耗时，毫秒
     */
    void onADLoaded(IAD iad, String costTime);

    void onADPresent(IAD iad);

    void onADClicked(IAD iad);

    void onADDismissed();

    @Override
    void onNoAD(ADError adError);
}
