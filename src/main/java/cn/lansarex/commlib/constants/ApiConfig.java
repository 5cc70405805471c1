/*
 * Reads the current EnvConfig once, at class load, and exposes its URLs and release flag as
 * constants. Several of the pairs below are aliases that hold the same value.
 */
package cn.lansarex.commlib.constants;

import cn.lansarex.commlib.env.EnvConfig;

/**
 * 接口地址配置，取自当前环境 {@link EnvConfig}
 */
public class ApiConfig {

    /**
     * Declared first so the fields below see it already set.
     */
    private static final EnvConfig ENV = EnvConfig.Companion.getEnv();

    /**
     * 默认接口地址，本地保存的 base_url 为空时使用
     */
    public static final String API_HOST = ENV.getApiBaseUrl();

    /**
     * Same value as API_HOST.
     */
    public static final String BASE_URL = ENV.getApiBaseUrl();

    /**
     * 获取接口地址的配置文件地址
     */
    public static final String BASE_URL_KEY = ENV.getLocationUrl();

    /**
     * 默认 H5 地址，本地保存的 base_h5_url 为空时使用
     */
    public static final String H5_HOST_KEY = ENV.getEmbedUrl();

    /**
     * Same value as H5_HOST_KEY.
     */
    public static final String H5_BASE_API = ENV.getEmbedUrl();

    public static final boolean isRelease = ENV.isOfficial();

    /**
     * Same flag as isRelease.
     */
    public static final boolean isProduction = ENV.isOfficial();
}
