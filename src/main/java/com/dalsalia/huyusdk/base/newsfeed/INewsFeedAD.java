/*
 * Native ad that exposes title, description, icon, image list and video fields for the app to lay
 * out, or a ready view when the ad is a template. The app then hands its container and clickable
 * views to registerViewForInteraction. The host calls resume and destroy, and reports video start
 * and end through the two report methods.
 */
package com.dalsalia.huyusdk.base.newsfeed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.IAD;

import java.util.List;

/**
 * 信息流（原生）广告，接入方取素材自行渲染，再注册可点击的视图。
 */
public interface INewsFeedAD extends IAD {

    String getIcon();

    String getAdActionDescription();

    String getAdSource();

    String getDescription();

    List<String> getImageList();

    int getImageMode();

    int getInteractionType();

    String getTitle();

    String getVideoCoverImageUrl();

    String getVideoUrl();

    /**
     * 模板广告由 SDK 渲染好的视图，自渲染广告为 null
     */
    View getAdView();

    boolean isTemplate();

    boolean sdkRender();

    void destroy();

    void resume();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews);

    void setActivityForDownloadApp(Activity activity);

    void reportAdVideoPlayStart();

    void reportAdVideoPlayEnd();

    void setNewsFeedListener(NewsFeedListenerWithAD listener);

    /**
     * 广告来源名
     */
    String source();
}
