package com.dalsalia.sourceanalyticssdk;

/**
 * SDK 常量。
 */
public interface SdkConstants {
    interface Config {
        /** SDK 远程配置文件名 */
        String configName = "sourcedata";
    }
}
