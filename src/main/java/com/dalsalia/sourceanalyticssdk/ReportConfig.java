package com.dalsalia.sourceanalyticssdk;

/**
 * 上报配置的字段，由 ReportConfigBuilder（或 SDConfigOptions）设置，SDK 初始化时读取。
 */
public abstract class ReportConfig {

    /** 应用 id，写入每个事件的 appid */
    String appId;
    int sendInterval;
    /** 累计多少条事件后上报一次 */
    int batchSize;
    /** 上报时是否 gzip 压缩 */
    boolean compressEnabled;
    /** 定时上报的间隔，毫秒；0 表示取清单配置或默认值 */
    int intervalMillis;
    /** 一次上报的最多条数；0 表示取清单配置或默认值 */
    int minCount;
    /** 本地缓存的上限，字节；0 表示默认值 */
    long maxFileSize;
    String appKey;
    String appSecret;
    /** 事件上报地址 */
    String serverUrl;
    boolean enabled = true;
    /** 是否立即处理事件；关闭时事件先挂起，打开后再发送 */
    boolean collectEnabled = true;
    /** 是否采集设备信息 */
    boolean dataCollectEnabled = true;
    boolean autoTrackEnabled;
    int autoTrackMask;
    /** 是否明确设置过日志开关 */
    boolean debugConfigured;
    boolean debugEnabled;
    boolean startupHook;
    /** 是否记录崩溃事件 */
    boolean trackAppCrash;
    String channel;
    String subChannel;
    String oaid;
}
