/*
 * Supplies the PreProduction endpoints, chosen when the stored environment name is
 * "PreProduction"; it marks itself official and reads appId from a string resource on each access.
 */
package cn.lansarex.commlib.env

import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder

/**
 * 预发布环境配置
 */
class PreProductionEnv : EnvConfig {
    override val apiBaseUrl: String = "https://api-uat.service.example"
    override val locationUrl: String = "https://static.service.example/api/location-uat.json"
    override val embedUrl: String = "https://embed-uat.service.example"
    override val appId: String get() = AppContextHolder.getString(R.string.bugly_app_id_uat)
    override val isOfficial: Boolean = true
    override val envName: String = "PreProduction"
}
