/*
 * Gives ad implementations storage for the common IAD fields: an extra map, fetch and expiry
 * times, priority, level and key weight. isExpired derives expiry from fetchTime, which defaults
 * to the object's creation time, and expireTime, a duration in milliseconds.
 */
package com.dalsalia.huyusdk.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IAD 的字段实现，各广告源的实现类继承它。
 */
public abstract class BaseAD implements IAD {

    /**
     * A ConcurrentHashMap by default, which rejects null keys and values; setExtra can replace it
     * with any map, including null.
     */
    private Map<String, Object> extra = new ConcurrentHashMap<>(16);
    /**
     * Defaults to the moment the object is created; setFetchTime moves the start of the expiry
     * window.
     */
    private long fetchTime = System.currentTimeMillis();
    private long expireTime;
    private int priority;
    private int level;
    private float keyWeight;

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    @Override
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    @Override
    public long getFetchTime() {
        return fetchTime;
    }

    @Override
    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public float getKey_weight() {
        return keyWeight;
    }

    @Override
    public void setKey_weight(float keyWeight) {
        this.keyWeight = keyWeight;
    }

    /**
     * expireTime 为 0 或负数时不过期
     */
    @Override
    public boolean isExpired() {
        // For an ad fetched at time t with expireTime 60000, the ad counts as expired only after t
        // + 60000 ms; at exactly 60000 ms elapsed it is not yet expired.
        return expireTime > 0 && System.currentTimeMillis() - fetchTime > expireTime;
    }
}
