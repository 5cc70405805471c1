/*
 * Serializes any object to JSON with the shared Gson instance and wraps it as a UTF-8 JSON OkHttp
 * request body.
 */
package com.quavivex.base.ext

import com.quavivex.base.data.GsonHolder as GsonProvider
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Any扩展函数：转换为RequestBody
 * 使用Gson将任意对象转换为JSON格式的RequestBody
 *
 * @return 请求体
 */
fun Any.toJsonRequestBody(): RequestBody {
    val json = GsonProvider.gson.toJson(this)
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
}
