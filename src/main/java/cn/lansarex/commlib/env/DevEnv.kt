/*
 * Supplies the Dev endpoints; EnvConfig also falls back to it for any unrecognized stored
 * environment name, and isOfficial keeps its default of false.
 */
package cn.lansarex.commlib.env

import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder

/**
 * 开发环境配置
 */
class DevEnv : EnvConfig {
    override val apiBaseUrl: String = "http://192.168.10.244:8443"
    override val locationUrl: String = "https://static.service.example/api/location-dev.json"
    override val embedUrl: String = "https://embed-test.service.example"
    /**
     * A getter, so the string resource is looked up on every access.
     */
    override val appId: String get() = AppContextHolder.getString(R.string.bugly_app_id_test)
    override val envName: String = "Dev"

}
