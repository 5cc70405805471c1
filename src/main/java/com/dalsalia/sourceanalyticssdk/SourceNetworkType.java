package com.dalsalia.sourceanalyticssdk;

/**
 * 定义常量
 */
public interface SourceNetworkType {
    /**
     * Values are bit flags: 2G=1, 3G=2, 4G=4, WIFI=8, 5G=16. They combine with |; for example
     * 4G|WIFI = 12.
     */
    int TYPE_NONE = 0;

    /**
     * WIFI 网络发送数据
     */
    int TYPE_WIFI = 1 << 3;

    /**
     * 5G 网络发送数据
     */
    int TYPE_5G = 1 << 4;

    /**
     * 4G 网络发送数据
     */
    int TYPE_4G = 1 << 2;

    /**
     * 3G 网络发送数据
     */
    int TYPE_3G = 1 << 1;

    /**
     * 2G 网络发送数据
     */
    int TYPE_2G = 1;

    /**
     * 所有网络下都发送数据
     */
    int TYPE_ALL = 0xFF;
}
