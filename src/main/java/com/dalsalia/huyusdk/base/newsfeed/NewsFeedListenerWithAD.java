/*
 * Show and click pass the ad object, and click also passes the tapped view, so one listener can
 * serve many feed items.
 */
package com.dalsalia.huyusdk.base.newsfeed;

import android.view.View;

import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.util.ADError;

/**
 * 信息流广告监听。
 */
public interface NewsFeedListenerWithAD extends IADListener {

    void onADShow(INewsFeedAD ad);

    void onADCreativeClick(View view, INewsFeedAD ad);

    @Override
    void onNoAD(ADError adError);
}
