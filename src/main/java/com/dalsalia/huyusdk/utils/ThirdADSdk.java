/*
 * Maps each ad source id to the fully qualified class name of its reward video loader, and lists
 * the source ids that support online play. The map is filled once in the static block.
 */
package com.dalsalia.huyusdk.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告源 sid 与激励视频加载器类名的对应。
 */
public class ThirdADSdk {

    public static final int SID_BYTEDANCE = 101;
    public static final int SID_TENCENT = 102;
    public static final int SID_KUAISHOU = 103;
    public static final int SID_KUAISHOU_FULL_SCREEN = 104;
    public static final int SID_YOUDAO = 105;
    public static final int SID_ONEWAY = 106;

    /**
     * This is a plain HashMap, so it can be changed at runtime. The static block fills it when the
     * class is first used.
     */
    public static final Map<Integer, String> SID_MAP = new HashMap<>();

    /**
     * 支持在线播放（不等素材缓存完）的广告源
     */
    public static final List<Integer> SUPPORT_ONLINE_PLAY_VIDEO = Collections.unmodifiableList(Arrays.asList(
            SID_BYTEDANCE, SID_TENCENT, SID_YOUDAO, SID_ONEWAY));

    static {
        // Classes are given by name as strings, so a renamed or removed loader class is not caught
        // at compile time.
        SID_MAP.put(SID_BYTEDANCE, "com.dalsalia.huyusdk.bytedance.video.ByteDanceVideoADLoader");
        SID_MAP.put(SID_TENCENT, "com.dalsalia.huyusdk.tencent.video.TencentVideoADLoader");
        SID_MAP.put(SID_KUAISHOU, "com.dalsalia.huyusdk.ks.video.KSVideoADLoader");
        SID_MAP.put(SID_KUAISHOU_FULL_SCREEN, "com.dalsalia.huyusdk.ks.video.KsFullScreenVideoLoader");
        SID_MAP.put(SID_YOUDAO, "com.dalsalia.huyusdk.fm.YouDaoVideoADLoader");
        SID_MAP.put(SID_ONEWAY, "com.dalsalia.huyusdk.fm.OnewayVideoADLoader");
    }
}
