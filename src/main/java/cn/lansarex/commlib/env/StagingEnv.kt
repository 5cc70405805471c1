/*
 * Serves as the Production environment for the nuannuan flavor, with its own API and location
 * endpoints.
 */
package cn.lansarex.commlib.env

import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder

/**
 * 灰度环境配置
 */
class StagingEnv : EnvConfig {
    override val apiBaseUrl: String = "http://203.0.113.10:30443"
    override val locationUrl: String = "http://203.0.113.10:30443"
    override val embedUrl: String = "https://embed.service.example"
    override val appId: String get() = AppContextHolder.getString(R.string.bugly_app_id)
    override val isOfficial: Boolean = true
    /**
     * Reports the same envName as ProductionEnv, so envName alone does not separate the two.
     */
    override val envName: String = "Production"

}
