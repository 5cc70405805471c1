/*
 * Holds builder-style options for startWithConfigOptions. Each setter writes an inherited
 * ReportConfig field and returns this for chaining, and toBuilder copies the fields into a
 * ReportConfigBuilder created with the same send interval.
 */
package com.dalsalia.sourceanalyticssdk;

/**
 * SourceDataAPI.startWithConfigOptions 使用的初始化配置。
 */
public class SDConfigOptions extends ReportConfig {

    public SDConfigOptions(int sendInterval) {
        this.sendInterval = sendInterval;
        // Default batch size of 3, so an upload starts once three events are cached.
        this.batchSize = 3;
    }

    public SDConfigOptions enableLog(boolean enable) {
        // Marks the switch as set; startWithConfig turns on DEBUG_AND_TRACK only when both
        // debugConfigured and debugEnabled are true.
        this.debugConfigured = true;
        this.debugEnabled = enable;
        return this;
    }

    /**
     * 未捕获的崩溃记为 CRASH 事件
     */
    public SDConfigOptions enableTrackAppCrash() {
        this.trackAppCrash = true;
        return this;
    }

    public SDConfigOptions setChannel(String channelName, String channelCode) {
        this.channel = channelName;
        this.subChannel = channelCode;
        return this;
    }

    public SDConfigOptions setServerUrl(String url) {
        this.serverUrl = url;
        return this;
    }

    /**
     * 转成 SDK 内部使用的 ReportConfigBuilder
     */
    ReportConfigBuilder toBuilder() {
        // sendInterval goes through the constructor and the rest are copied field by field, so a
        // field added to ReportConfig must be copied here as well.
        ReportConfigBuilder builder = new ReportConfigBuilder(sendInterval);
        builder.appId = appId;
        builder.batchSize = batchSize;
        builder.compressEnabled = compressEnabled;
        builder.intervalMillis = intervalMillis;
        builder.minCount = minCount;
        builder.maxFileSize = maxFileSize;
        builder.appKey = appKey;
        builder.appSecret = appSecret;
        builder.serverUrl = serverUrl;
        builder.enabled = enabled;
        builder.collectEnabled = collectEnabled;
        builder.dataCollectEnabled = dataCollectEnabled;
        builder.autoTrackEnabled = autoTrackEnabled;
        builder.autoTrackMask = autoTrackMask;
        builder.debugConfigured = debugConfigured;
        builder.debugEnabled = debugEnabled;
        builder.startupHook = startupHook;
        builder.trackAppCrash = trackAppCrash;
        builder.channel = channel;
        builder.subChannel = subChannel;
        builder.oaid = oaid;
        return builder;
    }
}
