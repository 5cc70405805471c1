/*
 * Declares the Retrofit endpoint that posts a whole list of tracking events as one request body
 * and hands back the raw Response, whose status the caller has to check; create() builds the
 * implementation through the shared service factory.
 */
package cn.lansarex.tracking.api

import cn.lansarex.commlib.retrofit.ApiServiceFactory
import cn.lansarex.tracking.data.TrackingUploadEvent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 埋点事件上报接口
 */
interface TrackingApi {

    /**
     * 批量上报事件
     */
    @POST("/general/api/tracking/events")
    suspend fun upload(@Body events: List<TrackingUploadEvent>): Response<Any>

    companion object {
        /**
         * 与其他接口同一个服务器地址（UserManager 保存的 base_url）和公共请求头
         */
        fun create(): TrackingApi = ApiServiceFactory.createApiServiceImpl(TrackingApi::class.java)
    }
}
