/*
 * Holds a paged list of matching users for a fragment and wraps four backend calls made through
 * CheeseRepository. Each call runs in viewModelScope and turns a thrown exception into a 400 error
 * response with a fixed message. On failure, each call reduces the error body to a code and
 * message pair, read from the JSON code and msg fields when the body starts with a brace.
 * fetchMatchingUser appends a page and refreshMatchingUser replaces the list from offset 0, and
 * both keep matchingUsers, state, page and hasMore in step. callMatchUser reports through a
 * callback, while checkCall suspends until a check model arrives or it is cancelled.
 */
package com.echo.match.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.model.callMatch.MatchingUserModel
import cn.lansarex.commlib.model.chatRoom.AVCallCheckModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.gates.LinkHelper
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.log.AppLogger
import com.quavivex.base.data.ConversationListState
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import com.quavivex.base.net.ResponseResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume

class MatchingUserFragmentVM : BaseViewModel() {

    /**
     * This is the offset of the next page, not a page number. It is sent as the second argument of
     * fetchMatchingUsers and grows by the number of users received, for example 0, then 20, then
     * 40 after two full pages.
     */
    var page = 0
    val pageSize = 20
    /**
     * True only when the last fetch or refresh returned exactly pageSize users; a short or empty
     * page sets it false.
     */
    var hasMore = false
    /**
     * Kept in the same order and size as the count held in state; every add or remove here is
     * followed by a matching state update.
     */
    val matchingUsers = mutableListOf<MatchingUserModel>()
    /**
     * Starts from a default ConversationListState, and its value is replaced for every added user,
     * so observers see one update per item.
     */
    val state = MutableLiveData(ConversationListState())

    /**
     * Loads the next page at the current offset and appends it. onRequest gets true after the list
     * and counters are updated, or false once on failure.
     */
    fun fetchMatchingUser(type: Int,onRequest: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = try {
                // A 401 response still reaches the code below as an error response; AuthManager is
                // only told about it here.
                CheeseRepository.instance.fetchMatchingUsers(type,page, pageSize).apply {
                    if (code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Response.error builds an unsuccessful response with code 400 whose error body
                // holds the chosen message, so every thrown exception takes the failure path below
                // with that text. SocketTimeoutException is an IOException, so its branch must
                // stay before the IOException branch to keep its own message.
                Response.error(400, when (e) {
                    is HttpException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , if (e.code() == 401) "登录超时，请重新授权登录"
                    else "${e.code()} ${e.message()}"
                    )

                    is SocketTimeoutException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , "请求超时，请检查网络连接"
                    )

                    is IOException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , "请求失败，请检查网络连接"
                    )

                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , "请求数据异常，请稍后再试"
                    )

                    else -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , "网络异常"
                    )
                })
            }
            var errorCodeToMsg: Pair<Int, String?>? = null

            // On the JVM this tests for any List. A successful response with a null body fails the
            // test and is handled as a failure: errorBody() is then null, so the pair becomes the
            // response code with the fixed network-error text, for example (200, that text).
            if (response.isSuccessful && response.body() is MutableList<*>) {
                // The element type is not checked at runtime; items are treated as
                // MatchingUserModel as they are read.
                val data = response.body() as MutableList<MatchingUserModel>
                AppLogger.log("fetchMatchingUser ${data.size}")
                data.forEach{
                    matchingUsers.add(it)
                    // viewModelScope runs on the main thread by default, so state.value can be set
                    // directly. copy's first parameter receives the running list size, so a page
                    // of 3 added to 20 existing users posts 21, 22 and 23.
                    state.value = state.value?.copy(matchingUsers.size)
                }

                // With pageSize 20, a page of 20 leaves hasMore true and moves page from 20 to 40.
                // A page of 7 sets hasMore false and page to 27. An empty page leaves page
                // unchanged.
                hasMore = data.size == pageSize
                page += data.size
                onRequest(true)
            }

            // Error body is either JSON carrying code/msg or plain text
            if (!response.isSuccessful || response.body() !is MutableList<*>) {
                // The error body can only be read once, so it is kept in errorBodyString.
                val errorBodyString = response.errorBody()?.string()
                // An empty or missing error body gives the HTTP code with a fixed fallback
                // message.
                errorCodeToMsg = if (errorBodyString.isNullOrEmpty()) {
                    response.code() to "网络错误"
                } else {
                    if (errorBodyString.startsWith("{")) {
                        try {
                            // optInt and optString do not throw on missing keys: a body such as
                            // {"msg":"x"} gives (0, "x"), and one without msg gives an empty
                            // message.
                            JSONObject(errorBodyString).run { optInt("code") to optString("msg") }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A body that starts with a brace but is not valid JSON keeps the HTTP
                            // code with the raw text.
                            response.code() to errorBodyString
                        }
                    } else {
                        // Plain-text bodies arrive here, including the fixed messages from the
                        // catch block, for example (400, the timeout text) after a
                        // SocketTimeoutException.
                        response.code() to errorBodyString
                    }
                }
            }
            // errorCodeToMsg is set only on the failure path, so onRequest(false) never follows
            // onRequest(true) for the same request.
            errorCodeToMsg?.let {
                val (code, msg) = it
                onRequest(false)
                // The code and message are only logged; the caller learns just that the request
                // failed.
                AppLogger.log("fetchMatchingUser $code ${msg}")
            }

        }
    }

    /**
     * Reloads the first page from offset 0 and, only on success, replaces the list. On failure the
     * current list, page and hasMore stay as they were.
     */
    fun refreshMatchingUser(type: Int, onRequest: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = try {
                CheeseRepository.instance.fetchMatchingUsers(type, 0, pageSize).apply {
                    if (code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Response.error(400, when (e) {
                        is HttpException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , if (e.code() == 401) "登录超时，请重新授权登录"
                    else "${e.code()} ${e.message()}"
                )

                is SocketTimeoutException -> ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8")
                    , "请求超时，请检查网络连接"
                )

                is IOException -> ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8")
                    , "请求失败，请检查网络连接"
                )

                is JsonIOException, is JsonParseException, is JsonSyntaxException -> ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8")
                    , "请求数据异常，请稍后再试"
                )

                else -> ResponseBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , "网络异常"
            )
            })
            }

            var errorCodeToMsg: Pair<Int, String?>? = null

            if (response.isSuccessful && response.body() is MutableList<*>) {
                val data = response.body() as MutableList<MatchingUserModel>
                // The list and state are both reset before refilling, so the per-item size updates
                // start again from 1 rather than continuing from the old count.
                matchingUsers.clear()
                state.value = ConversationListState()
                data.forEach{
                    matchingUsers.add(it)
                    state.value = state.value?.copy(matchingUsers.size)
                }
                hasMore = data.size == pageSize
                // page is set here, not added to, so after a refresh of 20 users the next
                // fetchMatchingUser asks for offset 20.
                page = data.size
                onRequest(true)
            }

            if (!response.isSuccessful || response.body() !is MutableList<*>) {
                val errorBodyString = response.errorBody()?.string()
                errorCodeToMsg = if (errorBodyString.isNullOrEmpty()) {
                    response.code() to "网络错误"
                } else {
                    if (errorBodyString.startsWith("{")) {
                        try {
                            JSONObject(errorBodyString).run { optInt("code") to optString("msg") }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            response.code() to errorBodyString
                        }
                    } else {
                        response.code() to errorBodyString
                    }
                }
            }
            // Unlike fetchMatchingUser, this path does not log the failure; it only calls
            // onRequest(false).
            errorCodeToMsg?.let {
                val (code, msg) = it
                onRequest(false)
            }

        }
    }

    /**
     * Sends the type and target user id. onCallBack receives (0, null) on success, or a code and
     * message from the error body on failure. The work runs in a coroutine launched in
     * viewModelScope, so this function returns before the callback fires.
     */
    suspend fun callMatchUser(type: Int,toUserId: Long,onCallBack:(Int,String?) -> Unit){
        viewModelScope.launch {
            val response = try {
                CheeseRepository.instance.submitTypeAndId(type, toUserId).apply {
                    if (code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Response.error(400, when (e) {
                    is HttpException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , if (e.code() == 401) "登录超时，请重新授权登录"
                    else "${e.code()} ${e.message()}"
                    )

                    is SocketTimeoutException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , "请求超时，请检查网络连接"
                    )

                    is IOException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , "请求失败，请检查网络连接"
                    )

                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , "请求数据异常，请稍后再试"
                    )

                    else -> ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8")
                        , "网络异常"
                    )
                })
            }
            var errorCodeToMsg: Pair<Int, String?>? = null
            // Any value, null included, passes the is Any? test, so success alone decides this
            // branch and the body is not inspected.
            if (response.isSuccessful && response.body() is Any?) {
                val data = response.body()
                onCallBack(0,null)
            }



            // This condition is the exact negation of the one above, so either onCallBack(0, null)
            // or the error path runs, never both.
            if(!(response.isSuccessful && response.body() is Any?) ) {
                val errorBodyString = response.errorBody()?.string()
                errorCodeToMsg = if (errorBodyString.isNullOrEmpty()) {
                    response.code() to "网络错误"
                } else {
                    if (errorBodyString.startsWith("{")) {
                        try {
                            JSONObject(errorBodyString).run { optInt("code") to optString("msg") }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            response.code() to errorBodyString
                        }
                    } else {
                        response.code() to errorBodyString
                    }
                }
            }
            errorCodeToMsg?.let {
                val (code, msg) = it
                msg?.let {
                    val gson = Gson()
                    // The message is read again as a ResponseResult, and when it parses, that
                    // result's code and msg are passed on rather than the outer pair.
                    val response_return = try { gson.fromJson(msg, ResponseResult::class.java) } catch (e: JsonParseException) { null }
                    // When Gson yields null, as it does for an empty message, the outer pair is
                    // passed on instead.
                    if (response_return != null) onCallBack(response_return.code,response_return.msg) else onCallBack(code,msg)
                }?:onCallBack(code,msg)
            }
        }
    }


    /**
     * Suspends until the check request completes. On failure a toast is shown and the
     * continuation is cancelled.
     */
    suspend fun checkCall(type : Int,toUserId: String): AVCallCheckModel {
        // The continuation is resumed from a separate coroutine in viewModelScope. The caller
        // stays suspended until that coroutine either resumes it with the model or cancels it.
        return suspendCancellableCoroutine {
            viewModelScope.launch {
                val response = try {
                    CheeseRepository.instance.fetchAVCallCheckDetailed(
                        userId = toUserId,
                        callType = type,
                        audioPrice = 2,
                        rightId = LinkHelper.getService<IMatchCallService>()?.currentMatchId()
                    ).apply {
                        if (code() == 401) {
                            AuthManager.onUnauthorized()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Response.error(400, when (e) {
                        is HttpException -> ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8")
                            , if (e.code() == 401) "登录超时，请重新授权登录"
                        else "${e.code()} ${e.message()}"
                        )

                        is SocketTimeoutException -> ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8")
                            , "请求超时，请检查网络连接"
                        )

                        is IOException -> ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8")
                            , "请求失败，请检查网络连接"
                        )

                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8")
                            , "请求数据异常，请稍后再试"
                        )

                        else -> ResponseBody.create(
                            MediaType.parse("application/json; charset=utf-8")
                            , "网络异常"
                        )
                    })
                }
                // The continuation is resumed only when the check succeeds
                if (response.isSuccessful && response.body() is AVCallCheckModel) {
                    val data = response.body() as AVCallCheckModel
                    // The model's userId is overwritten with the requested id, so the caller
                    // always gets back the id it asked about.
                    data.userId = toUserId
                    it.resume(data)
                }

                var errorCodeToMsg: Pair<Int, String?>? = null
                if (!response.isSuccessful || response.body() !is AVCallCheckModel) {
                    val errorBodyString = response.errorBody()?.string()
                    errorCodeToMsg = if (errorBodyString.isNullOrEmpty()) {
                        response.code() to "网络错误"
                    } else {
                        if (errorBodyString.startsWith("{")) {
                            try {
                                JSONObject(errorBodyString).run { optInt("code") to optString("msg") }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                response.code() to errorBodyString
                            }
                        } else {
                            response.code() to errorBodyString
                        }
                    }
                }

                errorCodeToMsg?.let {
                    val (code, msg) = it
                    // The toast shows only the message; the code is discarded.
                    ToastUtils.show(msg)
                }
                // Cancelling makes the suspended checkCall throw CancellationException to its
                // caller instead of returning a model. On the success path errorCodeToMsg stays
                // null, so resume and cancel are never both called.
                if (errorCodeToMsg != null) it.cancel()


            }







        }
    }


    /**
     * index must be within 0 until matchingUsers.size, or removeAt throws. The same index is
     * removed from state so the two stay aligned, while page and hasMore are not changed.
     */
    fun removeUser(index: Int) {
        this.matchingUsers.removeAt(index)
        this.state.value = this.state.value?.removeItem(index)
    }




}
