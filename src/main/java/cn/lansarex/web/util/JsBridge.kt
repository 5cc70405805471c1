/*
 * Receives named commands from a web page, runs each one in a coroutine on the main thread of the
 * given lifecycle, and answers by building a call of the form jsFunction("jsCallback", json) that
 * is handed to the evaluate function. Replies are mostly JsResultBean objects serialized with the
 * shared Gson instance. Downloads suspend until a DownloadCallback resumes them, and album
 * downloads then start a media scan. A page can register a back-key handler with interceptBack,
 * after which handleBack forwards back presses to it.
 */
package cn.lansarex.web.util

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import cn.lansarex.baseproject.base.models.JsResultBean
import cn.lansarex.baseproject.base.models.JsResultDataBean
import cn.lansarex.commlib.dialog.TaskDoneDialog
import cn.lansarex.commlib.retrofit.RetrofitClient
import cn.lansarex.commlib.utils.ShortStringFetcher
import cn.lansarex.gates.CheeseLink
import com.google.gson.reflect.TypeToken
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.net.ResponseResult
import com.quavivex.base.ui.dialog.BaseViewDialog
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * H5 通过 vroomh5://? 链接发来的命令：cmd 为命令名，结果调用 jsFunction(jsCallbackId, 结果)
 */
class JsBridge(private val activity: FragmentActivity, private val isIndex: Boolean, lifecycle: Lifecycle,
               private val evaluate: (String) -> Unit) {

    /**
     * Public so DownloadCallback can start the media scan on it; work launched here is cancelled
     * when the lifecycle is destroyed.
     */
    val scope = lifecycle.coroutineScope

    // 页面注册的返回键回调
    private var backFunction: String? = null
    /**
     * Once set by interceptBack these stay set; nothing in this class clears them.
     */
    private var backCallback: String? = null

    /**
     * Each command runs in its own main-thread coroutine, so callers return at once. The
     * downloadFile, compressImage and object form of collectPaths cast args to JSONObject
     * directly, so other argument types throw inside the coroutine.
     */
    fun handleCommand(cmd: String, jsFunction: String, jsCallback: String, args: Any?) {
        scope.launch(Dispatchers.Main) {
            when (cmd) {
                "request" -> {
                    // Missing or non-object args become an empty object, giving an empty path and
                    // the default method GET.
                    val arg = args as? JSONObject ?: JSONObject()
                    val ret = launchRequest(JsRequestCoroutine(arg.optString("path"), arg.opt("header"),
                            arg.opt("data"), arg.optString("method", "GET")))
                    // The request result is inserted as raw text, so a null result becomes the
                    // literal null in the script.
                    runScript("javascript:$jsFunction(\"$jsCallback\",$ret)")
                }
                "downloadFile" -> handleJsResult((args as JSONObject).optString("url"), args, jsFunction, jsCallback)
                "checkLink" -> checkLink((args as? JSONObject)?.optString("link") ?: args.toString(), jsFunction, jsCallback)
                "collectPaths" -> {
                    // Accepts either a bare array or an object holding a list array. Gson needs
                    // ListTypeToken to keep the List<String> element type.
                    val list: List<String> = GsonHolder.GsonInstance.gson().fromJson(
                            (args as? JSONArray ?: (args as JSONObject).optJSONArray("list")).toString(), ListTypeToken().type)
                    collectPaths(list, jsFunction, jsCallback)
                }
                "compressImage" -> compressImage((args as JSONObject).optString("path"), jsFunction, jsCallback)
                "interceptBack" -> {
                    // No reply is sent now; handleBack uses this pair later.
                    backFunction = jsFunction
                    backCallback = jsCallback
                }
                "closePage" -> activity.finish()
                else -> sendResult(jsFunction, jsCallback, JsResultBean(1, cmd))
            }
        }
    }

    /**
     * Same as handleCommand.
     */
    fun dispatch(cmd: String, jsFunction: String, jsCallback: String, args: Any?) = handleCommand(cmd, jsFunction, jsCallback, args)

    /**
     * Runs the blocking request on the IO pool and resumes the caller on Main.
     */
    private suspend fun launchRequest(request: JsRequestCoroutine): String? =
            kotlinx.coroutines.withContext(Dispatchers.IO) { request.invoke() }

    /**
     * 页面注册了返回键回调时交给页面处理
     */
    fun handleBack(): Boolean {
        // Without a registered handler, returns false so the caller handles the back press itself;
        // otherwise the page gets code 0 and the press counts as consumed.
        val function = backFunction ?: return false
        sendResult(function, backCallback ?: "", JsResultBean(0))
        return true
    }

    /**
     * Has the same side effect as handleBack: it notifies the page when a handler is registered.
     */
    fun isActive(): Boolean = handleBack()

    fun runScript(js: String) {
        evaluate(js)
    }

    private fun sendResult(jsFunction: String, jsCallback: String, result: JsResultBean) {
        runScript("javascript:$jsFunction(\"$jsCallback\",${GsonHolder.GsonInstance.gson().toJson(result)})")
    }

    /**
     * 下载文件；isAlbum 为 true 时存到相册目录并通知系统扫描
     */
    private suspend fun downloadFile(url: String, isAlbum: Boolean): ResponseResult<String> = suspendCancellableCoroutine { continuation ->
        val result = ResponseResult<String>()
        // Album downloads go to the public Pictures directory, others to the app cache.
        val dir = if (isAlbum) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) else activity.cacheDir
        // For a URL ending in /a/b.jpg the name is b.jpg; with no path segment the current time in
        // milliseconds is used.
        val name = File(Uri.parse(url).lastPathSegment ?: System.currentTimeMillis().toString()).name
        val targetPath = File(dir, name).absolutePath
        // The download first lands in the cache as name.tmp, and DownloadCallback renames it to
        // targetPath.
        val file = File(activity.cacheDir, "$name.tmp")
        // The coroutine stays suspended until the callback resumes it on success or failure.
        RetrofitClient.download(activity, url, 0L, file, DownloadCallback(file, targetPath, result, continuation, isAlbum, this))
    }

    private suspend fun handleJsResult(url: String, arg: Any, jsFunction: String, jsCallback: String) {
        val result = downloadFile(url, (arg as JSONObject).optBoolean("isAlbum"))
        // Empty data means failure, and the code and message are passed on, with a null message
        // sent as empty text.
        if (result.data.isNullOrEmpty()) {
            sendResult(jsFunction, jsCallback, JsResultBean(result.code, result.msg?:""))
        } else {
            val ret = JSONObject()
            ret.put("localPath", result.data)
            sendResult(jsFunction, jsCallback, JsResultBean(ret))
        }
    }

    private suspend fun checkLink(link: String, jsFunction: String, jsCallback: String) {
        val ret = CheeseLink.check(link, "")
        // The value returned by check is wrapped in a JsResultBean as the callback argument.
        val url = "$jsFunction(\"$jsCallback\",${GsonHolder.GsonInstance.gson().toJson(JsResultBean(ret))})"
        runScript(url)
    }

    private suspend fun collectPaths(pathList: List<String>, jsFunction: String, jsCallback: String) {
        val pathValidList = arrayListOf<String>()
        var hasError = false
        // Paths are resolved in order. The first null or empty result stops the loop, so for
        // ["a","b"] where b yields empty text the reply is code 1 with no list.
        for (path in pathList) {
            val shortCut = ShortStringFetcher.fetchString(path)
            if (shortCut.isNullOrEmpty()) {
                hasError = true
                break
            }
            pathValidList.add(shortCut)
        }
        if (!hasError) {
            val script ="javascript:$jsFunction(\"$jsCallback\",${GsonHolder.GsonInstance.gson().toJson(JsResultBean(JsResultDataBean(pathValidList)))})"
            runScript(script)
        } else {
            val script ="javascript:$jsFunction(\"$jsCallback\",${GsonHolder.GsonInstance.gson().toJson(JsResultBean(1))})"
            runScript(script)
        }
    }

    /**
     * An extension on the caller's scope, so launch below uses the command coroutine's scope.
     * Decoding and encoding run on the calling thread.
     */
    private fun CoroutineScope.compressImage(
        path: String,
        jsFunction: String,
        jsCallback: String
        ) {
        val output = ByteArrayOutputStream()
        // An unreadable or missing file makes decodeFile return null, and the page gets code 1.
        val bitmap = BitmapFactory.decodeFile(path) ?: return sendResult(jsFunction, jsCallback, JsResultBean(1))
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
        // The JPEG bytes at quality 100 are serialized together with the original path.
        val js = "javascript:$jsFunction(\"$jsCallback\",${GsonHolder.GsonInstance.gson().toJson(JsResultBean(JsResultDataBean(path, output.toByteArray())))})"
        launch(Dispatchers.Main) {
            runScript(js)
        }
        output.close()
    }

    class ListTypeToken: TypeToken<List<String>>()

    /**
     * Matches only TaskDoneDialog instances whose listener taskId, as text, equals taskId; a
     * missing listener compares as the text null.
     */
    class TaskIdMatcher(private val taskId: String): (BaseViewDialog) -> Boolean {

        override fun invoke(it: BaseViewDialog): Boolean {
            return if (it is TaskDoneDialog) {
                val clickListener = it.clickListener
                this.taskId == clickListener?.taskId.toString()
            } else {
                false
            }
        }

    }

    /**
     * Maps the boolean to code 0 for true and 1 for false; the Intent is not used.
     */
    class JsCallbackLambda(private val jsFunction: String, private val jsCallback: String,
                           private val bridge: JsBridge): Function2<Boolean, Intent?, Unit> {

        override fun invoke(p1: Boolean, p2: Intent?) {
            val js = "javascript:$jsFunction" + "(\"$jsCallback\"," + GsonHolder.GsonInstance.gson().toJson(JsResultBean(if (p1) 0 else 1)) + ")"
            bridge.runScript(js)
        }
    }

    class DownloadCallback(private val file: File, private val targetPath: String, private val result: ResponseResult<String>,
                           private val continuation: CancellableContinuation<ResponseResult<String>>,
                           private val needScan: Boolean, private val bridge: JsBridge): RetrofitClient.DownloadListener {

        override fun onSuccess(path: String) {
            // renameTo is called to move the temp file onto targetPath, and targetPath becomes the
            // result data.
            file.renameTo(File(targetPath))
            result.data = targetPath
            // Resumed before scanning, so the page reply does not wait for the media scan.
            continuation.resume(result)
            if (needScan) {
                bridge.scope.launch(Dispatchers.Main) {
                    // the client callbacks need the connection that is created with them
                    var scanner: MediaScannerConnection? = null
                    // Declared first because the client refers to it. connect leads to
                    // onMediaScannerConnected, which scans the file, and the connection is dropped
                    // when the scan completes.
                    scanner = MediaScannerConnection(
                        AppContextHolder.StringResUtils.getContext(),
                        object : MediaScannerConnection.MediaScannerConnectionClient {
                            override fun onMediaScannerConnected() {
                                scanner?.scanFile(targetPath, null)
                            }

                            override fun onScanCompleted(path: String?, uri: Uri?) {
                                scanner?.disconnect()
                            }
                        })
                    scanner?.connect()
                }
            }
        }

        override fun onFailure2(msg: String?) {
            // Data stays null, so handleJsResult replies with code 1 and an empty message.
            result.code = 1
            result.msg = ""
            continuation.resume(result)
        }

        /**
         * Start and progress are not reported to the page.
         */
        override fun onStart() {
            // do nothing
        }

        override fun onProgress(bytesRead: Long?, totalBytes: Long?) {
            // do nothing
        }


    }
}
