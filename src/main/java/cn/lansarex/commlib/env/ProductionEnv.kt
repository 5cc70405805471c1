/*
 * Supplies the production endpoints, which EnvConfig returns for Production on every flavor except
 * nuannuan; it marks itself official and reads appId on each access.
 */
package cn.lansarex.commlib.env

import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder

/**
 * 正式环境配置
 */
class ProductionEnv : EnvConfig {
    override val apiBaseUrl: String = "https://api.service.example"
    override val locationUrl: String = "https://static.service.example/api/location.json"
    override val embedUrl: String = "https://embed.service.example"
    override val appId: String get() = AppContextHolder.getString(R.string.bugly_app_id)
    override val isOfficial: Boolean = true
    override val envName: String = "Production"
}
