package cn.lansarex.web.util

import android.net.Uri
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.ApolloDialogConfig
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.web.IWebService
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.data.ExecutableTask
import com.quavivex.base.ext.toJsonString
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**对应的弹窗有可能由阿波罗来做控制**/
class WebDialogTask: ExecutableTask {
    class EventDataFetcherFactory {
        companion object {
            /**
             * Returns ((event, id), data) for the first config whose fetcher returns non-null
             * data, or null if none does, and trims the shared list as it goes. With three configs
             * and a hit at index 0, the list becomes the two entries from index 1. With a hit at
             * index 2, nothing follows it, so the list is set to null. A null id is reported as 0.
             */
            suspend fun fetchNextConfigData(): Pair<Pair<String, Int>, Any>? {
                if (AppMemory.apolloDialogConfigs.isNullOrEmpty()) {
                    return null
                }
                val size = AppMemory.apolloDialogConfigs!!.size
                outer@ for (index in 0 until size) {
                    val config = AppMemory.apolloDialogConfigs!![index]
                    // Configs with a null or empty event are skipped without fetching.
                    when (config.event.isNullOrEmpty()) {
                        true -> continue@outer
                        false -> {
                            // An unknown event name or a null result also moves on to the next
                            // index. Each fetch suspends, so configs are tried one at a time.
                            val eventData = fetcherFor(config.event!!)?.fetchData() ?: continue@outer
                            // 只保留尚未处理的配置
                            if (index + 1 < AppMemory.apolloDialogConfigs!!.size) {
                                AppMemory.apolloDialogConfigs = AppMemory.apolloDialogConfigs!!.subList(index + 1, AppMemory.apolloDialogConfigs!!.size)
                            } else {
                                AppMemory.apolloDialogConfigs = null
                            }
                            return Pair(Pair(config.event!!, config.id ?: 0), eventData)
                        }
                    }
                }
                // No config produced data, so the list is cleared and later calls return null at
                // once.
                AppMemory.apolloDialogConfigs = null
                return null
            }

            /**
             * Only the two event names below have fetchers; any other name gets null, and its
             * config is skipped.
             */
            private fun fetcherFor(event: String): EventDataFetcher? {
                return when(event) {
                    "day7Friend" -> Day7FriendEventFetcher()
                    "day7FriendLanding" -> Day7FriendLandingEventFetcher()
                    else -> null
                }
            }
        }
    }

    /**
     * A non-null result means the dialog is shown with that data; null means its config is
     * skipped.
     */
    abstract class EventDataFetcher {
        abstract suspend fun fetchData(): Any?
    }

    class Day7FriendEventFetcher: EventDataFetcher() {
        override suspend fun fetchData(): Any? {
            // The caller stays suspended until the launched child coroutine resumes the
            // continuation.
            return suspendCancellableCoroutine { continuation ->
                CoroutineScope(continuation.context).launch {
                    val resp = try {
                        // A 401 status calls AuthManager.logout() before the result is inspected.
                        CheeseRepository.clearAllHints().apply {
                            if (code() == 401) {
                                AuthManager.logout()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A thrown exception becomes a synthetic 400 response, so failures take
                        // the same path as error responses. SocketTimeoutException is tested
                        // before IOException because it is a subclass and would otherwise get the
                        // generic message.
                        Response.error<String?>(
                            400,
                            ResponseBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                when (e) {
                                    is retrofit2.HttpException -> {
                                        if (e.code() == 401) {
                                            "登录超时，请重新授权登录"
                                        } else {
                                            "${e.code()} ${e.message()}"
                                        }
                                    }
                                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                                    is IOException -> "请求失败，请检查网络连接"
                                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                                    else -> "网络异常"
                                }
                            )
                        )
                    }
                    // Success needs a 2xx status and a non-null body; a 2xx response with no body
                    // takes the failure path.
                    if (resp.isSuccessful && resp.body() != null) {
                        continuation.resume(resp.body())
                    }
                    val resultPair: Pair<Int, String?>? = if (resp.isSuccessful && resp.body() != null)
                        null
                    else {
                        // A JSON error body such as {"code":1001,"msg":"x"} gives (1001, "x").
                        // Malformed JSON like "{abc" gives (HTTP code, "{abc"). Plain text keeps
                        // the HTTP code, so the synthetic exception responses give code 400. A
                        // missing or empty body gives the HTTP code with a fixed text.
                        resp.errorBody()?.string().let {
                            when {
                                it == null || it.isEmpty() -> {
                                    Pair(resp.code(), "网络错误")
                                }
                                it.startsWith("{") -> {
                                    try {
                                        JSONObject(it).run {
                                            Pair(optInt("code"), optString("msg"))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Pair(resp.code(), it)
                                    }
                                }
                                else -> {
                                    Pair(resp.code(), it)
                                }
                            }
                        }
                    }
                    // A non-null pair means failure, so the fetcher resumes with null. Only one of
                    // the two resume calls runs, because resultPair is null exactly when the
                    // success branch resumed.
                    if (resultPair != null) {
                        continuation.resume(null)
                    }
                }
            }
        }
    }

    /**
     * Same flow as Day7FriendEventFetcher, but with CheeseRepository.resetAllHints().
     */
    class Day7FriendLandingEventFetcher: EventDataFetcher() {
        override suspend fun fetchData(): Any? {
            return suspendCancellableCoroutine { continuation ->
                CoroutineScope(continuation.context).launch {
                    val resp = try {
                        CheeseRepository.resetAllHints().apply {
                            if (code() == 401) {
                                AuthManager.logout()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Response.error<String?>(
                            400,
                            ResponseBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                when (e) {
                                    is retrofit2.HttpException -> {
                                        if (e.code() == 401) {
                                            "登录超时，请重新授权登录"
                                        } else {
                                            "${e.code()} ${e.message()}"
                                        }
                                    }
                                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                                    is IOException -> "请求失败，请检查网络连接"
                                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                                    else -> "网络异常"
                                }
                            )
                        )
                    }
                    if (resp.isSuccessful && resp.body() != null) {
                        continuation.resume(resp.body())
                    }
                    val resultPair: Pair<Int, String?>? = if (resp.isSuccessful && resp.body() != null)
                        null
                    else {
                        resp.errorBody()?.string().let {
                            when {
                                it == null || it.isEmpty() -> {
                                    Pair(resp.code(), "网络错误")
                                }
                                it.startsWith("{") -> {
                                    try {
                                        JSONObject(it).run {
                                            Pair(optInt("code"), optString("msg"))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Pair(resp.code(), it)
                                    }
                                }
                                else -> {
                                    Pair(resp.code(), it)
                                }
                            }
                        }
                    }
                    if (resultPair != null) {
                        continuation.resume(null)
                    }
                }
            }
        }
    }

    /**
     * No condition gates this task.
     */
    override fun isEnabled(): Boolean = true

    /**
     * Returns 1 whether or not the config request succeeded, and -1 when an exception reaches the
     * catch.
     */
    override suspend fun execute(): Int {
        return try {
            val webDialogResponse = CheeseRepository.fetchApolloDialogs("dialog")
            // The body is cast only if it is a list; otherwise the shared configs stay as they
            // were.
            if (webDialogResponse.isSuccessful && webDialogResponse.body() is MutableList<*>) {
                val dialogs = webDialogResponse.body() as MutableList<ApolloDialogConfig>
                // Replaces any previously stored list with only the "H5" configs.
                AppMemory.apolloDialogConfigs = dialogs.filter {
                    it.from == "H5"
                }.filter {
                    true
                }
                // At most one dialog opens per run; after a hit, the configs behind it stay in
                // AppMemory.apolloDialogConfigs.
                val eventDataPair = EventDataFetcherFactory.fetchNextConfigData()
                if (eventDataPair != null) {
                    val url =
                        "cheese://webDialog?eventName=" + eventDataPair.first.first + "&code=" + eventDataPair.first.second + "&innerData=" + URLEncoder.encode(
                            eventDataPair.second.toJsonString()
                        )
                    // Opening the URI runs on the main dispatcher, and execute returns 1 without
                    // waiting for it.
                    CoroutineScope(coroutineContext).launch(Dispatchers.Main) {
                        LinkHelper.getService<IWebService>()?.openUri(Uri.parse(url))
                    }
                }
                1
            } else
                1
        } catch (e: Exception) {
            -1
        }
    }
}
