/*
 * Every ad type here, whether banner, news feed or video, extends this contract, so loaders and
 * the chain can stamp timing and ranking fields without knowing the concrete kind.
 */
package com.dalsalia.huyusdk.base;

import java.util.Map;

/**
 * 所有广告对象的公共部分：上报用的附加信息、拉取时间、过期时间和排序用的优先级、权重。
 */
public interface IAD {

    Map<String, Object> getExtra();

    void setExtra(Map<String, Object> extra);

    long getFetchTime();

    void setFetchTime(long fetchTime);

    /**
     * 有效时长，毫秒，从 fetchTime 算起
     */
    long getExpireTime();

    void setExpireTime(long expireTime);

    int getPriority();

    void setPriority(int priority);

    int getLevel();

    void setLevel(int level);

    float getKey_weight();

    void setKey_weight(float keyWeight);

    boolean isExpired();
}
