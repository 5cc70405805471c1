/*
 * Reward data for watching ads: the gifts granted, each with a name, icon URL and count, plus the
 * watch counters and an award count.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 看广告获得的奖励
 */
public class AdRewardModel implements Serializable {

    public List<Gift> gifts;
    public int watchedCount;
    public int maxWatchCount;
    public int awardCount;

    public static class Gift implements Serializable {
        public String name;
        public String iconUrl;
        public int count;
    }
}
