/*
 * Supplies the Test endpoints, chosen for the stored name "Test"; it shares the Dev appId resource
 * and keeps isOfficial false.
 */
package cn.lansarex.commlib.env

import cn.lansarex.commlib.R
import com.quavivex.base.activity.AppContextHolder

/**
 * 测试环境配置
 */
class TestEnv : EnvConfig {
    override val apiBaseUrl: String = "http://api.test.service.example"
    override val locationUrl: String = "https://static.service.example/api/location-test.json"
    override val embedUrl: String = "https://embed-test.service.example"
    override val appId: String get() = AppContextHolder.getString(R.string.bugly_app_id_test)
    override val envName: String = "Test"
}
