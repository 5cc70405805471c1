package cn.lansarex.web.util

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import cn.lansarex.baseproject.base.models.JsResultBean
import cn.lansarex.baseproject.base.models.JsResultDataBean
import cn.lansarex.commlib.dialog.TaskDoneDialog
import cn.lansarex.commlib.retrofit.RetrofitClient
import cn.lansarex.commlib.utils.ShortStringFetcher
import cn.lansarex.gates.CheeseLink
import com.google.a.e.g
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.net.ResponseResult
import com.quavivex.base.ui.dialog.BaseViewDialog
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ax
import kotlinx.coroutines.launch
import org.json.JSONObject

class JsBridge {

    private suspend fun handleJsResult(url: String, arg: Any, jsFunction: String, jsCallback: String) {
        val result = downloadFile(url, (arg as JSONObject).optBoolean("isAlbum"))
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
        val url = "$jsFunction(\"$jsCallback\",${GsonHolder.GsonInstance.gson().toJson(JsResultBean(ret))})"
        runScript(url)
    }

    private suspend fun collectPaths(pathList: List<String>, jsFunction: String, jsCallback: String) {
        val pathValidList = arrayListOf<String>()
        var hasError = false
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

    private fun CoroutineScope.compressImage(
        path: String,
        jsFunction: String,
        jsCallback: String
        ) {
        val output = ByteArrayOutputStream()
        BitmapFactory.decodeFile(path).compress(Bitmap.CompressFormat.JPEG, 100, output)
        val js = "javascript:$jsFunction(\"$jsCallback\",${GsonHolder.GsonInstance.gson().toJson(JsResultBean(JsResultDataBean(path, output.toByteArray())))})"
        launch(ax.b()) {
            runScript(js)
        }
        output.close()
    }

    class ListTypeToken: g<List<String>>()

    class TaskIdMatcher(private val taskId: String): (BaseViewDialog) -> Boolean {

        override fun invoke(it: BaseViewDialog): Boolean {
            return if (it is TaskDoneDialog) {
                val clickListener = it.getClickListener()
                this.taskId == clickListener?.taskId.toString()
            } else {
                false
            }
        }

    }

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
            file.renameTo(File(targetPath))
            result.data = targetPath
            continuation.resume(result)
            if (needScan) {
                bridge.scope.launch(ax.b()) {
                    // the client callbacks need the connection that is created with them
                    var scanner: MediaScannerConnection? = null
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
            result.code = 1
            result.msg = ""
            continuation.resume(result)
        }

        override fun onStart() {
            // do nothing
        }

        override fun onProgress(bytesRead: Long?, totalBytes: Long?) {
            // do nothing
        }


    }
}
