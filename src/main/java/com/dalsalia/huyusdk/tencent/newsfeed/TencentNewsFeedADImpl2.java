/*
 * Adapts one Tencent self-rendered native ad to the SDK's news-feed interface. Getters pass values
 * through from the wrapped ad data, and the video and template getters return fixed nulls or
 * false. registerViewForInteraction wires clicks and exposure. For a NativeAdContainer it uses the
 * Tencent SDK's own event listener and binding. For any other container it attaches plain click
 * listeners and reports exposure at once. Both paths report to the listener given through
 * setNewsFeedListener.
 */
package com.dalsalia.huyusdk.tencent.newsfeed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.newsfeed.INewsFeedAD;
import com.dalsalia.huyusdk.base.newsfeed.NewsFeedListenerWithAD;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染信息流广告。
 */
public class TencentNewsFeedADImpl2 extends BaseAD implements INewsFeedAD {

    private final Activity mActivity;
    private final NativeUnifiedADData mAdData;
    /**
     * This field is read each time an event fires, not when the views are registered, so the
     * listener can be set before or after registration. Events that fire while it is null are
     * dropped.
     */
    private NewsFeedListenerWithAD mListener;

    public TencentNewsFeedADImpl2(Activity activity, NativeUnifiedADData adData) {
        this.mActivity = activity;
        this.mAdData = adData;
    }

    @Override
    public String getIcon() {
        return mAdData.getIconUrl();
    }

    @Override
    public String getAdActionDescription() {
        // App ads get the download label and all other ads get the view-details label.
        return mAdData.isAppAd() ? "下载" : "查看详情";
    }

    @Override
    public String getAdSource() {
        return "广点通";
    }

    @Override
    public String getDescription() {
        return mAdData.getDesc();
    }

    @Override
    public List<String> getImageList() {
        // Prefers the multi-image list when it is non-empty. Otherwise it falls back to the single
        // image URL. The result is never null, only possibly empty.
        List<String> images = mAdData.getImgList();
        if (images != null && !images.isEmpty()) {
            return images;
        }
        List<String> list = new ArrayList<>();
        if (mAdData.getImgUrl() != null) {
            list.add(mAdData.getImgUrl());
        }
        return list;
    }

    @Override
    public int getImageMode() {
        // The same fixed value is returned whatever the image count.
        return 9;
    }

    @Override
    public int getInteractionType() {
        // App ads map to 9 and all others to 10, matching the branch used for the action label.
        return mAdData.isAppAd() ? 9 : 10;
    }

    @Override
    public String getTitle() {
        return mAdData.getTitle();
    }

    @Override
    public String getVideoCoverImageUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public boolean isTemplate() {
        return false;
    }

    @Override
    public boolean sdkRender() {
        return false;
    }

    @Override
    public void destroy() {
        mAdData.destroy();
    }

    @Override
    public void resume() {
        mAdData.resume();
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews) {
        // Only a NativeAdContainer can be bound by the Tencent SDK, which then reports the real
        // exposure and clicks through the listener below.
        if (container instanceof NativeAdContainer) {
            mAdData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    if (mListener != null) {
                        mListener.onADShow(TencentNewsFeedADImpl2.this);
                    }
                }

                @Override
                public void onADClicked() {
                    if (mListener != null) {
                        // The click is reported against the container, not the particular child
                        // view that was tapped.
                        mListener.onADCreativeClick(container, TencentNewsFeedADImpl2.this);
                    }
                }

                @Override
                public void onADError(AdError error) {
                }

                @Override
                public void onADStatusChanged() {
                }
            });
            // Binding happens after the event listener is set, so no early exposure or click
            // callback is missed.
            mAdData.bindAdToView(mActivity, (NativeAdContainer) container, null, clickViews);
            return;
        }
        // In this fallback path the SDK tracks nothing, so each click view just forwards its own
        // taps.
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onADCreativeClick(v, TencentNewsFeedADImpl2.this);
                }
            });
        }
        // Here exposure is reported as soon as views are registered, not when the ad actually
        // becomes visible.
        if (mListener != null) {
            mListener.onADShow(this);
        }
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
    }

    @Override
    public void reportAdVideoPlayStart() {
    }

    @Override
    public void reportAdVideoPlayEnd() {
    }

    @Override
    public void setNewsFeedListener(NewsFeedListenerWithAD listener) {
        this.mListener = listener;
    }

    @Override
    public String source() {
        return "tencent";
    }
}
