/*
 * Ad response model that also picks and acts on its creative. getPicUrl chooses an image URL from
 * the nested Creative by slot type, and for slot types 0 and 1 also by the display's long-to-short
 * side ratio. onClicked routes a click by openType: type 1 sends openUrl to the in-app web view,
 * and type 2 sends downloadUrl to a transparent web view. In both types an installed app named by
 * packageName is launched instead, with deepLink as its data when set. onExposured takes the view
 * but performs no action.
 */
package com.dalsalia.huyusdk.bean;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalsalia.huyusdk.activity.TransparentWebViewActivity;
import com.dalsalia.huyusdk.activity.WebViewActivity;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.utils.AndroidUtils;

/**
 * 智客的请求返回对象
 */
public class ZhiKe {

    public String desc;
    public int id;
    @Expose
    @SerializedName("ad_type")
    public int adType;

    @Expose
    @SerializedName("impr_url")
    public String imprUrl;
    @Expose
    @SerializedName("agent_id")
    public int agentId;
    @Expose
    @SerializedName("open_type")
    public int openType;
    @Expose
    @SerializedName("open_url")
    public String openUrl;
    @Expose
    @SerializedName("package_name")
    public String packageName;
    @Expose
    @SerializedName("deep_link")
    public String deepLink;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("download_url")
    public String downloadUrl;
    public String title;
    /**
     * Holds the per-size image URLs that getPicUrl reads; if it is null, getPicUrl returns null
     * through its catch.
     */
    public Creative creatives;
    public String c1;
    public String c2;

    //1-浏览器打开，2-直接下载
    public static final int OPEN_WEBVIEW = 1;
    public static final int DOWNLOAD = 2;


    //ad_type实际意义
    public static final int SPLASH = 1;
    public static final int BANNER = 2;
    public static final int INTERSTITIAL = 3;


    public static class Creative {
        //banner
        @Expose
        @SerializedName("s_640_100")
        public String bannerPicUrl;
        @Expose
        @SerializedName("s_600_150")
        public String bannerPicUrl2;
        //插屏 600_600 小图
        @Expose
        @SerializedName("s_600_600")
        public String interstitialPicUrl;
        //开屏
        @Expose
        @SerializedName("s_1280_720")
        public String picUrl;
        //s_720_1280
        @Expose
        @SerializedName("s_720_1280")
        public String picUrl2;
        //s_1080_1920
        @Expose
        @SerializedName("s_1080_1920")
        public String picUrl3;
        //s_750_1624
        @Expose
        @SerializedName("s_750_1624")
        public String picUrl4;
        //s_1080_2340
        @Expose
        @SerializedName("s_1080_2340")
        public String picUrl5;
        //s_1624_750
        @Expose
        @SerializedName("s_1624_750")
        public String picUrl6;
        //s_2340_1080
        @Expose
        @SerializedName("s_2340_1080")
        public String picUrl7;
        //s_1920_1080
        @Expose
        @SerializedName("s_1920_1080")
        public String picUrl8;
    }

    /**
     * 开屏比较特殊  返回的料比较多   根据屏幕宽高比例计算出来的
     *
     * @param adType  2 时取竖图，否则取横图
     * @param screent 0、1 按屏幕比例选图，2 为 banner，其他为插屏
     * @return
     */
    public String getPicUrl(int adType, int screent) {
        // Any exception, such as a null creatives or a failed display query, falls into the empty
        // catch and yields null.
        try {
            if (screent == 0 || screent == 1) {

                int sw = AndroidUtils.getDisplayWidth();
                int sh = AndroidUtils.getDisplayHeight();
                // Taking min and max makes the ratio independent of orientation: 1080x2340 and
                // 2340x1080 both give 2340/1080, about 2.17.
                int swmin = Math.min(sw, sh);
                int shmax = Math.max(sh, sw);
                float screen_ent = shmax * 1.0f / (swmin * 1.0f);
                // needNotch works out to a ratio of at least about 1.8889: 1920x1080 gives 1.78,
                // so it is false, while 2160x1080 (2.0) and 2340x1080 (2.17) give true.
                boolean needNotch = !(screen_ent < 1.7777778f || (screen_ent < 2.0f && screen_ent * 2.0f < 3.7777777f));

                // adType 2 takes the tall images, s_1080_2340 then s_750_1624 on tall screens and
                // otherwise s_1080_1920 then s_720_1280; the second URL is returned even if it is
                // empty or null.
                if (adType == 2) {
                    if (needNotch) {
                        if (!TextUtils.isEmpty(creatives.picUrl5)) {
                            return creatives.picUrl5;
                        }
                        return creatives.picUrl4;
                    } else {
                        if (!TextUtils.isEmpty(creatives.picUrl3)) {
                            return creatives.picUrl3;
                        }
                        return creatives.picUrl2;
                    }
                } else {
                    // Any other adType takes the wide counterparts, s_2340_1080 then s_1624_750 on
                    // tall screens and otherwise s_1920_1080 then s_1280_720.
                    if (needNotch) {
                        if (!TextUtils.isEmpty(creatives.picUrl7)) {
                            return creatives.picUrl7;
                        }
                        return creatives.picUrl6;
                    } else {
                        if (!TextUtils.isEmpty(creatives.picUrl8)) {
                            return creatives.picUrl8;
                        }
                        return creatives.picUrl;
                    }
                }
            }

            //其他类型 选出原始物料
            //banner广告
            if (screent == 2) {
                // Slot 2 prefers the 600x150 banner and falls back to the 640x100 one; any slot
                // other than 0, 1 or 2 gets the 600x600 image.
                if (!TextUtils.isEmpty(creatives.bannerPicUrl2)) {
                    return creatives.bannerPicUrl2;
                }
                return creatives.bannerPicUrl;
            }
            //其他类型
            return creatives.interstitialPicUrl;
        } catch (Exception e) {

        }
        return null;
    }

    public void onExposured(ViewGroup viewGroup) {


    }

    public void onClicked(ViewGroup viewGroup) {
        // An openType other than 1 or 2 matches neither branch, so the click has no effect.
        if (openType == OPEN_WEBVIEW) {
            // With no packageName, openUrl goes straight to the web view and no install check is
            // made.
            if (TextUtils.isEmpty(packageName)) {
                WebViewActivity.openWebviewActivity(viewGroup.getContext(), openUrl);
            } else {
                // A null launch intent means the package has no launcher activity, for example
                // because it is not installed, and the click falls back to the web page.
                Intent launchIntentForPackage = viewGroup.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntentForPackage != null) {
                    if (TextUtils.isEmpty(deepLink)) {
                        // Only this branch adds FLAG_ACTIVITY_NEW_TASK, which Android requires
                        // when starting an activity from a non-Activity context; the deep-link
                        // branch starts the intent with its existing flags.
                        launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        viewGroup.getContext().startActivity(launchIntentForPackage);
                    } else {
                        try {
                            // The deep link becomes the data of the launch intent, so the app's
                            // launcher activity receives it; if the start throws, the error is
                            // logged and the click ends with no fallback.
                            launchIntentForPackage.setData(Uri.parse(deepLink));
                            viewGroup.getContext().startActivity(launchIntentForPackage);
                        } catch (Exception e) {
                            //跳转异常
                            LogUtil.e("deepLink异常:" + e.getMessage());
                        }
                    }
                } else {
                    //应用未安装
                    LogUtil.e("应用未安装");
                    WebViewActivity.openWebviewActivity(viewGroup.getContext(), openUrl);
                }
            }
        } else if (openType == DOWNLOAD) {
            //直接下载
            if (TextUtils.isEmpty(packageName)) {
                // The download type sends downloadUrl, not openUrl, to the transparent web view.
                TransparentWebViewActivity.openWebviewActivity(viewGroup.getContext(), downloadUrl);
            } else {
                // Launching the installed app works the same way as in the web-view branch; only
                // the not-installed fallback differs.
                Intent launchIntentForPackage = viewGroup.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntentForPackage != null) {
                    if (TextUtils.isEmpty(deepLink)) {
                        launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        viewGroup.getContext().startActivity(launchIntentForPackage);
                    } else {
                        try {
                            launchIntentForPackage.setData(Uri.parse(deepLink));
                            viewGroup.getContext().startActivity(launchIntentForPackage);
                        } catch (Exception e) {
                            //跳转异常
                            LogUtil.e("deepLink异常:" + e.getMessage());
                        }
                    }
                } else {
                    //应用未安装
                    LogUtil.e("应用未安装");
                    TransparentWebViewActivity.openWebviewActivity(viewGroup.getContext(), downloadUrl);
                }
            }
        }
    }
}
