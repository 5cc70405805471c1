/*
 * Serializable ad response model whose annotated fields map JSON keys of the same spelling, while
 * the unannotated app, video and tracker fields map by their own field names under Gson's default
 * naming. Nested types group the tracking URL lists: TrackingEvents holds a Get with one URL list
 * per event, VideoPlayerTracker holds mute, unmute and close lists plus PlayPercentage
 * checkpoints, and Video describes a creative. Every nested type implements Serializable, so a
 * populated ApiResult can pass through Java serialization as one tree. The toString methods nest
 * into a single readable dump.
 */
package com.dalsalia.huyusdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApiResult implements Serializable {

    @Expose
    @SerializedName("adId")
    public String adId;
    @Expose
    @SerializedName("type")
    public Integer type;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("text")
    public String text;
    @Expose
    @SerializedName("logoUrl")
    public String logoUrl;
    @Expose
    @SerializedName("imgUrl")
    public String imgUrl;
    @Expose
    @SerializedName("icoUrl")
    public String icoUrl;
    @Expose
    @SerializedName("clickLink")
    public String clickLink;
    @Expose
    @SerializedName("clickTrackerLinks")
    public List<String> clickTrackerLinks;
    @Expose
    @SerializedName("impTrackerLinks")
    public List<String> impTrackerLinks;
    @Expose
    @SerializedName("deeplinkUrl")
    public String deeplinkUrl;
    /**
     * The JSON key is spelled "depplinkType", the same as the field, so renaming either side
     * breaks the mapping.
     */
    @Expose
    @SerializedName("depplinkType")
    public int depplinkType;
    @Expose
    @SerializedName("deeplinkTrackerLinks")
    public List<String> deeplinkTrackerLinks;
    /**
     * From here down no field is annotated, so each maps by its own name; primitives stay 0 or
     * false and lists stay null when their key is absent.
     */
    public String appName;
    public String appPackageName;
    public int appSize;
    public List<String> appDownloadTrackers;
    public String videoUrl;
    public long videoDuration;
    public int videoPlayType;
    public long videoSize;
    public int videoWidth;
    public int videoHeight;
    public boolean videoPrefetch;
    public String videoEndcardhtml;
    public List<String> videoLoadSuccessTrackers;
    public List<String> videoErrorTrackers;
    public List<String> videoCallbackTrackers;
    /**
     * These tracker URLs are held apart from the lists under trackingEvents.
     */
    public VideoPlayerTracker videoPlayerTracker;
    public int timeLag;
    public Video video;
    //图文，视频埋点
    public TrackingEvents trackingEvents;


    /**
     * This is true only when height strictly exceeds width; a square 720x720 video, or the default
     * 0x0, counts as not portrait.
     */
    public boolean isPortrait() {
        return videoWidth < videoHeight;
    }

    /**
     * Width and height are strings here, unlike the int videoWidth and videoHeight on the outer
     * class, and isPortrait reads only the outer ints.
     */
    public static class Video implements Serializable{
     public  String url;
     public  long duration;
     public  long size;
     public  String coverUrl;
     public  String sourceUrl;
     public  String width;
     public  String height;
     public boolean autoLanding;
     public  String endHtml;

        @Override
        public String toString() {
            return "Video{" +
                    "url='" + url + '\'' +
                    ", duration=" + duration +
                    ", size=" + size +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", sourceUrl='" + sourceUrl + '\'' +
                    ", width='" + width + '\'' +
                    ", height='" + height + '\'' +
                    ", autoLanding=" + autoLanding +
                    ", endHtml='" + endHtml + '\'' +
                    '}';
        }
    }


    /**
     * Event URLs are split between get and post.
     */
    public static class TrackingEvents implements Serializable {
        public Get get;
        public Post post;

        @Override
        public String toString() {
            return "TrackingEvents{" +
                    "get=" + get +
                    ", post=" + post +
                    '}';
        }
    }


    /**
     * Each list holds the URLs for one event; a list is null when its key is absent, so callers
     * must check it before iterating.
     */
    public static class Get implements Serializable{
        public List<String> show;
        public List<String> start;
        public List<String> firstQuartile;
        public List<String> midpoint;
        public List<String> thirdQuartile;
        public List<String> end;
        public List<String> mute;
        public List<String> unmute;
        public List<String> skip;
        public List<String> replay;
        public List<String> click;
        public List<String> close;
        public List<String> dp;
        public List<String>  dpFail;
        public List<String> apkDownloadStart;
        public List<String> apkDownloadFinish;
        public List<String> apkDownloadError;
        /**
         * The field name, and therefore the JSON key it maps to, is "packagetAdded" exactly as
         * spelled.
         */
        public List<String> packagetAdded;

        @Override
        public String toString() {
            return "Get{" +
                    "show=" + show +
                    ", start=" + start +
                    ", firstQuartile=" + firstQuartile +
                    ", midpoint=" + midpoint +
                    ", thirdQuartile=" + thirdQuartile +
                    ", end=" + end +
                    ", mute=" + mute +
                    ", unmute=" + unmute +
                    ", skip=" + skip +
                    ", replay=" + replay +
                    ", click=" + click +
                    ", close=" + close +
                    ", dp=" + dp +
                    ", dpFail=" + dpFail +
                    ", apkDownloadStart=" + apkDownloadStart +
                    ", apkDownloadFinish=" + apkDownloadFinish +
                    ", apkDownloadError=" + apkDownloadError +
                    ", packagetAdded=" + packagetAdded +
                    '}';
        }
    }


    /**
     * Post declares no fields, so a parsed Post carries no data and prints with Object's default
     * toString inside TrackingEvents.toString.
     */
    public static class Post implements Serializable {
    }


    public static class VideoPlayerTracker  implements Serializable{
        public List<String> unmute;
        public List<String> mute;
        public List<String> videoClose;
        /**
         * Each entry pairs a float checkpoint with its own URL list.
         */
        public List<PlayPercentage> playPercentage;

        @Override
        public String toString() {
            return "VideoPlayerTracker{" +
                    "unmute=" + unmute +
                    ", mute=" + mute +
                    ", videoClose=" + videoClose +
                    ", playPercentage=" + playPercentage +
                    '}';
        }
    }

    public static class PlayPercentage  implements Serializable{
        public float checkpoint;
        public List<String> urls;

        @Override
        public String toString() {
            return "PlayPercentage{" +
                    "checkpoint=" + checkpoint +
                    ", urls=" + urls +
                    '}';
        }
    }

    /**
     * Plain concatenation, so null fields print as "null" and nested objects print through their
     * own toString methods.
     */
    @Override
    public String toString() {
        return "ApiResult{" +
                "adId='" + adId + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", icoUrl='" + icoUrl + '\'' +
                ", clickLink='" + clickLink + '\'' +
                ", clickTrackerLinks=" + clickTrackerLinks +
                ", impTrackerLinks=" + impTrackerLinks +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                ", depplinkType=" + depplinkType +
                ", deeplinkTrackerLinks=" + deeplinkTrackerLinks +
                ", appName='" + appName + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", appSize=" + appSize +
                ", appDownloadTrackers=" + appDownloadTrackers +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoDuration=" + videoDuration +
                ", videoPlayType=" + videoPlayType +
                ", videoSize=" + videoSize +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", videoPrefetch=" + videoPrefetch +
                ", videoEndcardhtml='" + videoEndcardhtml + '\'' +
                ", videoLoadSuccessTrackers=" + videoLoadSuccessTrackers +
                ", videoErrorTrackers=" + videoErrorTrackers +
                ", videoCallbackTrackers=" + videoCallbackTrackers +
                ", videoPlayerTracker=" + videoPlayerTracker +
                ", timeLag=" + timeLag +
                ", video=" + video +
                ", trackingEvents=" + trackingEvents +
                '}';
    }


}
