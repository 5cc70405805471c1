/*
 * Fluent builder over the fields of ReportConfig: each setter writes one or two inherited fields
 * and returns this, so calls can be chained, and several values are raised to a floor.
 */
package com.dalsalia.sourceanalyticssdk;

public final class ReportConfigBuilder extends ReportConfig {

    /**
     * Becomes true once setEnabled is called, which marks the switch as chosen explicitly.
     */
    boolean optionSet;

    private ReportConfigBuilder() {
    }

    public ReportConfigBuilder(String appid, int sendInterval) {
        this.appId = appid;
        this.sendInterval = sendInterval;

        // Both public constructors start with a batch size of 3.
        setBatchSize(3);
    }

    public ReportConfigBuilder(int sendInterval) {
        this.appId = null;
        this.sendInterval = sendInterval;

        setBatchSize(3);
    }

    /**
     * 设置发送数据的最大条目
     *
     * @param size 最大条目
     */
    public ReportConfigBuilder setBatchSize(int size) {
        this.batchSize = size;
        return this;
    }

    /**
     * 设置是否输出调试日志
     */
    public ReportConfigBuilder setDebugMode(boolean debug) {
        // The flag records that debug mode was set explicitly, which tells an explicit false apart
        // from no setting.
        this.debugConfigured = true;
        this.debugEnabled = debug;
        return this;
    }

    /**
     * 开启数据的压缩
     */
    public ReportConfigBuilder enableCompression() {
        this.compressEnabled = true;
        return this;
    }

    /**
     * 设置上传间隔
     * not less than  5000 milliseconds
     *
     * @param intervalMillis 上传间隔时间
     */
    public ReportConfigBuilder setIntervalMillis(int intervalMillis) {
        // Values below 5000 are raised to 5000; for example, 3000 becomes 5000 and 8000 stays
        // 8000.
        this.intervalMillis = Math.max(5000, intervalMillis);
        return this;
    }


    /**
     * @param minSize 设置最小文件数
     */
    public ReportConfigBuilder setMinCount(int minSize) {
        // Any value under 50 becomes 50.
        this.minCount = Math.max(50, minSize);
        return this;
    }

    /**
     * @param maxFileSize 设置文件最大值
     */
    public ReportConfigBuilder setMaxFileSize(long maxFileSize) {
        // The floor is 16777216 bytes (16 MiB), and smaller sizes are raised to it.
        this.maxFileSize = Math.max(16777216L, maxFileSize);
        return this;
    }

    public ReportConfigBuilder setAppKeyAndSecret(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        return this;
    }

    /**
     * 设置请求地址
     */
    public ReportConfigBuilder setServerUrl(String url) {
        this.serverUrl = url;
        return this;
    }

    /**
     * 设置开关
     */
    public ReportConfigBuilder setEnabled(boolean open) {
        this.enabled = open;
        optionSet = true;
        return this;
    }
}
