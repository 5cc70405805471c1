/*
 * Stores server-pushed control settings and answers per-mid and per-sid lookups. saveCloudConfig
 * splits the pushed data. Each mid becomes a database row through MIDConfigDao, and each sid's
 * five values go into the "hys_cloud" preferences under keys of the form sid plus ":name". Getters
 * read those stores back and fall back to the defaults below when nothing was pushed. All callers
 * share one instance.
 */
package com.dalsalia.huyusdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsalia.huyusdk.bean.CloudConfigResult;
import com.dalsalia.huyusdk.db.MIDConfigDao;
import com.dalsalia.huyusdk.db.bean.SwitchConfig;

/**
 * 云控。广告位（mid）的开关与配置请求频控存在数据库 mid 表，广告源（sid）的超时等存在 SharedPreferences。
 * 没有下发过的广告源取默认值；没有下发过的广告位视为关闭（新广告位要先加入批准组）。
 */
public class CloudController {

    /**
     * Seconds, unlike the millisecond defaults below.
     */
    private static final long DEFAULT_VIDEO_WAIT_TIME = 3;
    private static final long DEFAULT_PRELOAD_TIMEOUT = 15000;
    private static final long DEFAULT_TIMEOUT = 5000;
    private static final long DEFAULT_INTERVAL_TIME = 0;
    /**
     * 45 minutes is 45 × 60 × 1000 = 2,700,000 ms.
     */
    private static final long DEFAULT_EXPIRE_TIME = 45 * 60 * 1000;

    private static final CloudController sInstance = new CloudController();

    public static CloudController getCloudController() {
        return sInstance;
    }

    private SharedPreferences sp() {
        return AndroidUtils.getApplicationContext().getSharedPreferences("hys_cloud", Context.MODE_PRIVATE);
    }

    /**
     * 保存云控下发的配置，已有的广告位记录会被覆盖
     */
    public void saveCloudConfig(CloudConfigResult.Data data) {
        // A null payload is ignored and leaves the existing settings untouched.
        if (data == null) {
            return;
        }
        if (data.mids != null) {
            MIDConfigDao dao = new MIDConfigDao();
            for (CloudConfigResult.Mid mid : data.mids) {
                SwitchConfig.MIDConfig config = new SwitchConfig.MIDConfig();
                config.mid = mid.mid;
                config.open = mid.open;
                config.requestInterval = mid.request_interval;
                config.requestLimit = mid.request_limit;
                // saveOrUpdate replaces an existing row for the same mid, so the newest push wins
                // for each mid.
                dao.saveOrUpdate(config);
            }
        }
        if (data.sids != null) {
            // A single editor collects every sid's values, and one apply at the end writes them
            // together.
            SharedPreferences.Editor editor = sp().edit();
            for (CloudConfigResult.Sid sid : data.sids) {
                editor.putLong(sid.sid + ":timeout", sid.timeout);
                editor.putLong(sid.sid + ":preload_timeout", sid.preload_timeout);
                editor.putLong(sid.sid + ":video_wait_time", sid.video_wait_time);
                editor.putLong(sid.sid + ":interval_time", sid.interval_time);
                editor.putLong(sid.sid + ":expire_time", sid.expire_time);
            }
            editor.apply();
        }
    }

    /** 在线视频等待播放地址的时间，秒 */
    public long getVideoWaitTime(String sid) {
        return sp().getLong(sid + ":video_wait_time", DEFAULT_VIDEO_WAIT_TIME);
    }

    /** 预加载超时，毫秒 */
    public long getSidPreloadTimeout(String sid) {
        return sp().getLong(sid + ":preload_timeout", DEFAULT_PRELOAD_TIMEOUT);
    }

    /** 请求超时，毫秒 */
    public long getSidTimeout(String sid) {
        return sp().getLong(sid + ":timeout", DEFAULT_TIMEOUT);
    }

    /** 同一广告源两次请求的最小间隔，毫秒 */
    public long getSidIntervalTime(String sid) {
        return sp().getLong(sid + ":interval_time", DEFAULT_INTERVAL_TIME);
    }

    /** 缓存广告的有效期，毫秒 */
    public long getExpireTime(String sid) {
        return sp().getLong(sid + ":expire_time", DEFAULT_EXPIRE_TIME);
    }

    private SwitchConfig.MIDConfig getMidConfig(String mid) {
        return new MIDConfigDao().getForEq(SwitchConfig.MIDConfig.COLUMN_MID, mid);
    }

    public boolean midOn(String mid) {
        SwitchConfig.MIDConfig config = getMidConfig(mid);
        // A mid with no row, or with any value other than 1, counts as off. This differs from
        // getSwitch, which treats a missing row as on.
        return config != null && config.open == 1;
    }

    /** 两次配置请求的最小间隔，毫秒 */
    public long getRequestInterval(String mid) {
        SwitchConfig.MIDConfig config = getMidConfig(mid);
        // With no row the interval is 0, which puts no minimum gap between config requests.
        return config == null ? 0L : config.requestInterval;
    }

    /** 每天最多请求配置的次数 */
    public int getRequestLimit(String mid) {
        SwitchConfig.MIDConfig config = getMidConfig(mid);
        // With no row the limit is Integer.MAX_VALUE, so a daily count can never reach it.
        return config == null ? Integer.MAX_VALUE : config.requestLimit;
    }
}
