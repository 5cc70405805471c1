/*
 * Plays a gift's SVGA animation in the given view and suspends until the outcome is known. The
 * caller gets true only after the animation reports it has finished, and false when the gift has
 * no download URL, the download fails or parsing fails. playSvgGift first looks up the gift's
 * local path from GiftManager. If that file exists, parseAndPlay runs on it directly. Otherwise
 * downloadToCache fetches the file into a temporary file and renames it, and then parseAndPlay
 * runs.
 */
package cn.lansarex.chat.im.message.gift.play

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import cn.lansarex.commlib.manager.GiftManager
import cn.lansarex.commlib.retrofit.RetrofitClient
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.getCacheFile
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MessageSvgGiftPlayer(ivSvg: SVGAImageView) {

    private val svgaView: SVGAImageView = ivSvg
    /**
     * The parser is built from the application context rather than the view's context, and one
     * instance serves every playback through this player.
     */
    private val parser: SVGAParser = SVGAParser(AppContextHolder.StringResUtils.getContext())

    suspend fun playSvgGift(key: String): Boolean = suspendCancellableCoroutine {

        // 检查本地缓存
        val cacheFilePath = GiftManager.getInstance().getLocalPath(key)
        if (!cacheFilePath.isNullOrEmpty() && File(cacheFilePath).exists()) {
            // 如果本地缓存存在，直接解析并播放
            val cacheFile = File(cacheFilePath)

            // The suspendCancellableCoroutine block cannot call suspend functions, so a scope
            // sharing the caller's context runs parseAndPlay and passes its result to the
            // continuation.
            CoroutineScope(it.context).launch {
                it.resume(parseAndPlay(cacheFile))
            }

        } else {
            // 如果不存在，先下载SVG
            val svgUrl = GiftManager.getInstance().getSvgaUrl(key)
            if (svgUrl.isNullOrEmpty()) {
                // No local file and no URL leaves nothing to play, so the call ends at once with
                // false.
                it.resume(false)
            } else {
                CoroutineScope(it.context).launch {
                    val cacheFile = downloadToCache(svgUrl, cacheFilePath)
                    if (cacheFile == null) {
                        it.resume(false)
                    } else {
                        it.resume(parseAndPlay(cacheFile))
                    }
                }
            }
        }
    }

    /**
     * Resolves to the downloaded file, or to null when no temporary file is available or the
     * download reports failure.
     */
    private suspend fun downloadToCache(svgUrl: String, cacheFilePath: String): File? = suspendCancellableCoroutine {
        // The download target is named after the cache path with a "_temp" suffix, for example
        // "a.svga" becomes "a.svga_temp".
        val downloadFile = getCacheFile("${cacheFilePath}_temp")
        if (downloadFile != null) {
            RetrofitClient.download(null, svgUrl, 0L, downloadFile, object :
                RetrofitClient.DownloadListener {
                override fun onStart() {
                }

                override fun onProgress(current: Long?, total: Long?) {
                }

                override fun onSuccess(path: String) {
                    val renameFile = File(path)
                    // The temporary download is renamed to the path the listener reports, and that
                    // File is returned.
                    downloadFile.renameTo(renameFile)
                    it.resume(renameFile)
                }

                override fun onFailure2(error: String?) {
                    it.resume(null)
                }

            })

            // 视图的生命周期销毁时取消下载
            (ViewTreeLifecycleOwner.get(svgaView))?.lifecycle?.apply {
                // If the view's lifecycle is already destroyed, the download is cancelled at once,
                // because no destroy event would ever arrive. If the view has no lifecycle owner,
                // nothing cancels the download.
                if (currentState == Lifecycle.State.DESTROYED) {
                    RetrofitClient.cancelDownload(svgUrl)
                } else {
                    addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                // The observer unregisters itself before cancelling, so it is not
                                // kept on the lifecycle after it has done its work.
                                source.lifecycle.removeObserver(this)
                                RetrofitClient.cancelDownload(svgUrl)
                            }
                        }
                    })
                }
            }
        } else {
            it.resume(null)
        }

    }

    /**
     * Each call replaces the view's callback, so only the most recent playback's continuation gets
     * the finish signal.
     */
    private suspend fun parseAndPlay(svgaFile: File): Boolean {
        return suspendCancellableCoroutine {
            val inputStream = FileInputStream(svgaFile)
            // The file's absolute path is passed to the parser together with the stream.
            parser.parse(inputStream, svgaFile.absolutePath, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaView.callback = object : SVGACallback {
                        override fun onFinished() {
                            // Playback counts as successful only once the animation finishes.
                            // Pause, repeat and step events do not resume the call.
                            it.resume(true)
                        }

                        override fun onPause() {

                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }
                    svgaView.setVideoItem(videoItem)
                    svgaView.startAnimation()
                }

                override fun onError() {
                    it.resume(false)
                }
            }, true)
        }
    }

}
