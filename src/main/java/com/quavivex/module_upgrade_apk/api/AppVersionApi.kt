/*
 * Declares the version-check GET endpoint and one companion ApiHolder whose api is built through
 * RetrofitClient.create2, so callers use AppVersionApi.apiHolder.api.
 */
package com.quavivex.module_upgrade_apk.api

import cn.lansarex.commlib.model.app.AppVersionModel
import cn.lansarex.commlib.retrofit.RetrofitClient
import retrofit2.Response
import retrofit2.http.GET

/**
 * 版本更新接口
 */
interface AppVersionApi {

    /**
     * 比当前版本（请求头 x-app-version）新的版本信息；已是最新版本时 body 为 null
     */
    @GET("/general/api/app/version")
    suspend fun getAppVersion(): Response<AppVersionModel>

    /**
     * 接口实例在第一次使用时创建，与其他接口同一个服务器地址和公共请求头
     */
    class ApiHolder {
        val api: AppVersionApi by lazy { RetrofitClient.create2(AppVersionApi::class.java) }
    }

    companion object {
        val apiHolder = ApiHolder()
    }
}
