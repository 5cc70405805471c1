package cn.lansarex.commlib.utils

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 协程辅助短文本获取
 */
object ShortStringFetcher {
    /**
     * 获取短文本，失败时返回 null
     * @param textType   类型
     */
    suspend fun fetchStringOfType(mbqCode: String, textType: Int = 99) =
        suspendCancellableCoroutine<String?> { co ->
            StringApi.fetch(
                mbqCode,
                textType,
                StringApi.SuccessListener { msg -> co.resume(msg) },
                StringApi.FailureListener { code, msg -> co.resume(null) })
        }

    /**
     * 获取至上文本，类型 13
     */
    suspend fun fetchString(mbqCode: String) =
        suspendCancellableCoroutine<String?> { co ->
            StringApi.fetch(
                mbqCode,
                13,
                StringApi.SuccessListener { msg -> co.resume(msg) },
                StringApi.FailureListener { code, msg -> co.resume(null) })
        }

    /**
     * 上传本地图片，失败时返回 null
     */
    suspend fun uploadImage(path: String) = fetchStringOfType(path, 1)

    /**
     * 上传本地视频，失败时返回 null
     */
    suspend fun uploadVideoFile(path: String) = fetchStringOfType(path, 2)

    /**
     * 网络地址原样返回，本地图片先上传
     */
    suspend fun uploadLocalPicIfNeeded(pathOrUrl: String) =
        if (pathOrUrl.startsWith("http")) pathOrUrl else uploadImage(pathOrUrl)
}
