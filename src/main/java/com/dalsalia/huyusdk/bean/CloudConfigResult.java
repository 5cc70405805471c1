/*
 * Gson model of the cloud control response. The mids list holds per-slot settings keyed by a
 * string mid, and the sids list holds per-source timing keyed by an integer sid.
 */
package com.dalsalia.huyusdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 云控配置：各广告位的开关与配置请求频控，各广告源的超时与间隔。result 为 1 时有效。
 */
public class CloudConfigResult {
    public int result;
    public Data data;

    public static class Data {
        public List<Mid> mids;
        public List<Sid> sids;
    }

    public static class Mid {
        public String mid;
        /**
         * The JSON key is "switch", which is a Java keyword, so it is mapped onto the field open.
         */
        @SerializedName("switch")
        public int open;
        /** 毫秒 */
        public long request_interval;
        public int request_limit;
    }

    public static class Sid {
        public int sid;
        /** 请求超时，毫秒 */
        public long timeout;
        /** 预加载超时，毫秒 */
        public long preload_timeout;
        /** 在线视频等待时间，秒 */
        public long video_wait_time;
        /** 同一广告源两次请求的最小间隔，毫秒 */
        public long interval_time;
        /** 广告缓存的有效期，毫秒 */
        public long expire_time;
    }
}
