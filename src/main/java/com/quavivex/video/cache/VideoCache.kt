/*
 * Warms the shared disk cache for a video URL by downloading its opening bytes through the cache
 * data source factory from DownloadUtil, so a player built on the same factory can start from
 * those bytes; the playback URL is handed back unchanged.
 */
package com.quavivex.video.cache

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.quavivex.video.exo.DownloadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoCache {
    /**
     * 获取用于播放的地址
     * 直接返回原始 URL，让播放器的 CacheDataSource 接管缓存
     */
    fun getCachedUrl(context: Context, url: String): String {
        return url // 建议直接返回原始 URL，由播放器自动利用磁盘缓存
    }

    /**
     * 预加载视频（存入缓存）
     */
    suspend fun preloadVideo(context: Context, url: String?, length: Long = 300 * 1024) {
        // The download blocks on the IO dispatcher; a null URL returns without work, and by
        // default only bytes 0 to 307199 (300 * 1024) are written.
        withContext(Dispatchers.IO) {
            if (url == null) return@withContext
            val cacheDataSourceFactory = DownloadUtil.getCacheDataSourceFactory(context)

            val dataSpec = DataSpec.Builder()
                .setUri(Uri.parse(url))
                .setPosition(0L)
                .setLength(length)
                .setKey(url)
                .build()

            // 执行预加载
            val cacheWriter = CacheWriter(
                cacheDataSourceFactory.createDataSource(),
                dataSpec,
                null,
                null
            )

            try {
                // Network or cache errors are printed and swallowed, so the suspending call always
                // returns normally.
                cacheWriter.cache()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
