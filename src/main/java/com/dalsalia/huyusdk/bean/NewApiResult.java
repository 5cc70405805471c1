/*
 * Gson model of the newer API ad response. The trackers under each image or feed data item hold
 * impression and click URLs, and onClicked turns a click into an activity launch.
 */
package com.dalsalia.huyusdk.bean;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.activity.TransparentWebViewActivity;
import com.dalsalia.huyusdk.activity.WebViewActivity;
import com.dalsalia.huyusdk.base.util.LogUtil;

import java.util.List;

/**
 * 新版 API 广告的返回：banner 或 newsfeed 其一有值，素材下带曝光、点击上报地址。
 * actionType 为 4 时点击下载，其余打开落地页。
 */
public class NewApiResult {

    public static final int ACTION_DOWNLOAD = 4;

    public int actionType;
    public String landingUrl;
    public String deeplinkUrl;
    public Banner banner;
    public NewsFeed newsfeed;

    public static class Tracker {
        public String url;
    }

    public static class Image {
        public String url;
        public int width;
        public int height;
        public List<Tracker> viewTrackers;
        public List<Tracker> clickTrackers;
    }

    public static class Banner {
        public List<Image> images;
    }

    public static class NewsFeed {
        public Data data;
    }

    public static class Data {
        public String title;
        public String desc;
        public String icon;
        public String url;
        public List<Tracker> viewTrackers;
        public List<Tracker> clickTrackers;
    }

    /**
     * 有可打开的 deeplink 时直接拉起应用，否则按 actionType 打开落地页或下载
     */
    public void onClicked(ViewGroup viewGroup) {
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
                // The view's context may not be an Activity, so a new task is needed to start from
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewGroup.getContext().startActivity(intent);
                return;
            } catch (Exception e) {
                LogUtil.e("deepLink异常:" + e.getMessage());
            }
        }
        // With no landing URL and no usable deeplink, the click does nothing.
        if (TextUtils.isEmpty(landingUrl)) {
            return;
        }
        // Download ads open in the transparent WebView and every other action type opens in the
        // normal one; for example, actionType 4 goes transparent and 1 goes normal.
        if (actionType == ACTION_DOWNLOAD) {
            TransparentWebViewActivity.openWebviewActivity(viewGroup.getContext(), landingUrl);
        } else {
            WebViewActivity.openWebviewActivity(viewGroup.getContext(), landingUrl);
        }
    }
}
