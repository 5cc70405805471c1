/*
 * Holds the endpoints of the Production environment as constants. The environment is looked up
 * once, when the class is first used, and every constant is read from it at that moment.
 */
package cn.lansarex.commlib.Libconfig;

import cn.lansarex.commlib.environment.Environment;

/**
 * 公共接口地址配置，取自当前环境 {@link Environment#now(String)}
 */
public class ApiPublicConfig {

    /**
     * Declared first because the static fields below read it in declaration order; placed after
     * them, it would still be null when they ran.
     */
    private static final Environment ENVIRONMENT = Environment.Companion.now("Production");

    /**
     * 是否正式包
     */
    public static final boolean IS_RELEASE = ENVIRONMENT.isRelease();

    /**
     * H5 地址
     */
    public static final String REAL_H5_API = ENVIRONMENT.h5Api();

    /**
     * 接口地址
     */
    public static final String REAL_SCHEME_API = ENVIRONMENT.schemeApi();

    /**
     * 获取接口地址的配置文件地址
     */
    public static final String REAL_REQUEST_BASE_URL = ENVIRONMENT.requestApi();

    /**
     * 排行榜地址
     */
    public static final String RANK_LIST_URL = ENVIRONMENT.rankUrl();
}
