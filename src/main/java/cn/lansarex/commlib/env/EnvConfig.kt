/*
 * Chooses the active environment once per process, from a stored override or else Production
 * resolved per build flavor, and exposes it as env. Each implementation supplies endpoints, an
 * appId from string resources, and an isOfficial flag that defaults to false.
 */
package cn.lansarex.commlib.env

import cn.lansarex.commlib.R
import cn.lansarex.commlib.utils.PrefsUtil
import com.quavivex.base.activity.AppContextHolder

/**
 * 环境配置基础接口
 *
 * 通过 [env] 属性获取当前激活的环境配置。
 */
interface EnvConfig {

    val apiBaseUrl: String
    val locationUrl: String
    val embedUrl: String
    val appId: String
    val isOfficial: Boolean
        get() = false
    val envName: String

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the preference and flavor are read on first
         * access only; changing fake_environment afterwards has no effect until the process
         * restarts.
         */
        private val lazyEnv = lazy {
            val fakeEnv = PrefsUtil.getValue(AppContextHolder.getContext(), "fake_environment", "")
            val flavor = AppContextHolder.getString(R.string.flavor_name)
            createEnv(flavor, if (fakeEnv.isNullOrEmpty()) "Production" else fakeEnv)
        }

        private fun createEnv(flavor: String, envName: String): EnvConfig {
            return when (envName) {
                "Dev" -> DevEnv()
                "Test" -> TestEnv()
                "PreProduction" -> PreProductionEnv()
                "Production" -> resolveProduction(flavor)
                else -> DevEnv()
            }
        }

        /**
         * The nuannuan flavor resolves Production to StagingEnv; every other flavor, cheese
         * included, gets ProductionEnv.
         */
        private fun resolveProduction(flavor: String): EnvConfig = when (flavor) {
            "cheese" -> {
                ProductionEnv()
            }

            "nuannuan" -> {
                StagingEnv()
            } // 映射到 Staging 地址

            else -> {
                ProductionEnv()
            }
        }

        /**
         * 获取当前激活的环境配置
         */
        val env: EnvConfig get() = lazyEnv.value
    }
}
