/*
 * A process-wide cache of loaded rewarded-video ads grouped by mid, plus a shared map of the last
 * show time for each ad-source key. Every public instance method holds the instance lock. Each
 * lookup first prunes expired ads from that mid's list through available(), so checks see only
 * live ads. getVideoAD removes the ad it returns.
 */
package com.dalsalia.huyusdk;

import com.dalsalia.huyusdk.base.video.IVideoAD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 已缓存好的激励视频，按 mid 分组；取出时过期的先丢掉，优先级数字小的先出，同级权重大的先出。
 */
public class AllADCache {

    /**
     * 广告源 key 上次展示的时间，用于展示间隔过滤
     */
    public static final Map<String, Long> keyShowTime = Collections.synchronizedMap(new HashMap<String, Long>());

    private static final AllADCache sInstance = new AllADCache();

    private final Map<String, List<IVideoAD>> mVideoADs = new HashMap<>();

    public static AllADCache getInstance() {
        return sInstance;
    }

    public synchronized void putVideoAD(String mid, IVideoAD videoAD) {
        if (videoAD == null) {
            return;
        }
        List<IVideoAD> list = mVideoADs.get(mid);
        if (list == null) {
            list = new ArrayList<>();
            mVideoADs.put(mid, list);
        }
        list.add(videoAD);
    }

    /**
     * Must run under the instance lock because it edits the stored list in place. An unknown mid
     * gets an immutable empty list, which callers only read.
     */
    private List<IVideoAD> available(String mid) {
        List<IVideoAD> list = mVideoADs.get(mid);
        if (list == null) {
            return Collections.emptyList();
        }
        Iterator<IVideoAD> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isExpired()) {
                iterator.remove();
            }
        }
        return list;
    }

    public synchronized boolean hasVideoAD(String mid) {
        return !available(mid).isEmpty();
    }

    /**
     * 是否有来自指定广告源 key 的缓存
     */
    public synchronized boolean hasVideoAD(String mid, String key) {
        for (IVideoAD ad : available(mid)) {
            // Matches on the extras entry "sck". A null key, or an ad without extras, never
            // matches.
            if (ad.getExtra() != null && key != null && key.equals(ad.getExtra().get("sck"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取出（并移除）最优的一个，没有时返回 null
     */
    public synchronized IVideoAD getVideoAD(String mid) {
        IVideoAD best = null;
        for (IVideoAD ad : available(mid)) {
            // The lower priority wins, ties go to the higher key_weight, and any tie left goes to
            // the ad added first. For example, among (1,5), (0,3) and (0,8) it picks (0,8).
            if (best == null || ad.getPriority() < best.getPriority()
                    || (ad.getPriority() == best.getPriority() && ad.getKey_weight() > best.getKey_weight())) {
                best = ad;
            }
        }
        if (best != null) {
            // The list exists here because best was taken from it.
            mVideoADs.get(mid).remove(best);
        }
        return best;
    }
}
