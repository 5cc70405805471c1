/*
 * Loads a paged chat-video list and fetches the data around it: benefit cards, free-call cards,
 * entrance visibility and batched user online status. Most requests wrap their repository call in
 * the same try/catch, which maps any thrown exception to a 400 error response carrying a
 * user-facing message. A 401 response code triggers AuthManager.onUnauthorized. Online-status
 * results are written into the AppMemory cache and can force the paged list to re-emit. The video
 * list, welfare popup and call recommendation checks read the Apollo config held by UserManager.
 */
package cn.lansarex.calling.ui

import android.os.SystemClock
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.model.BenefitsBean
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.model.EntranceConfigModel
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.feature.load.PageSizeViewModel
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import kotlinx.coroutines.Dispatchers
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
import kotlin.math.min

class ChatVideoListVM : BaseViewModel() {

    val source: Int? by autoExtra()

    /**
     * Each prepare launches a first-page refresh on the main dispatcher, so the list starts
     * loading as soon as the view model is prepared with its key.
     */
    override fun doPrepare(key: String) {
        super.doPrepare(key)
        viewModelScope.launch(Dispatchers.Main) {
            pageSizeViewModel.refreshData()
        }
    }

    /**
     * Page loader: a response whose body has non-null records becomes a success holding that list.
     * Anything else becomes an error response that keeps the original HTTP code and uses the HTTP
     * status message as its body.
     */
    val pageSizeViewModel = PageSizeViewModel<ChatVideoListModel.RecordList>(viewModelScope) { page, pageSize ->
        val response = CheeseRepository.fetchChatVideoList(page, pageSize, getKey())
        val list = (response.body())?.records               //读取返回的列表数据
        list?.let { Response.success(it) }                  //返回有效数据
            ?: run {
                //无数据时返回错误结果
                Response.error<List<ChatVideoListModel.RecordList>>(
                    response.code(),
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), response.message())
                )
            }
    }

    //获取资产卡权益列表
    suspend fun fetchAssetsCard(type: Int): List<BenefitsBean>? =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.launch {
                (
                        try {
                            // A 401 reply here is still returned, not thrown, so it also goes
                            // through the error parsing below after the unauthorized handler runs.
                            CheeseRepository.fetchBenefits(type).apply { if (code() == 401) AuthManager.onUnauthorized() }
                        } catch (any: Exception) {
                            any.printStackTrace()
                            // Exceptions are ranked from most to least specific.
                            // SocketTimeoutException is tested before IOException because it is a
                            // subclass and would otherwise get the generic network text.
                            val message = if (any is HttpException) { // HTTP错误
                                if (any.code() == 401) "登录超时，请重新授权登录" else any.code().toString() + " " + any.message()
                            } else if (any is SocketTimeoutException) { // 网络超时
                                "请求超时，请检查网络连接"
                            } else if (any is IOException) { // 网络异常
                                "请求失败，请检查网络连接"
                            } else if (any is JsonIOException || any is JsonParseException || any is JsonSyntaxException) { // Json解析错误
                                "请求数据异常，请稍后再试"
                            } else {
                                "网络异常"
                            }
                            // A thrown exception becomes a synthetic 400 response with the message
                            // as its error body, so the shared handling after run shows this text.
                            Response.error<List<BenefitsBean>>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
                        }
                        ).run {
                    // A successful response with a null body counts as success, so the caller
                    // receives null without any error message.
                    val isOK: Pair<Boolean, Pair<Int, String>?> = if (isSuccessful && (body() == null || (body() is List<*>))) {
                        true to null
                    } else {

                        // The error body is read once with string(). The result is a pair of code
                        // and message that feeds showErrorMessage.
                        val errorResp = errorBody()?.string().let { err ->
                            if (err.isNullOrEmpty()) {
                                // An empty or missing error body falls back to the HTTP code with
                                // a generic text.
                                code() to "网络错误"
                            } else {
                                // Only text starting with "{" is parsed as JSON. For example
                                // {"code":5,"msg":"x"} gives 5 to "x". Missing keys give 0 and an
                                // empty string, because optInt and optString are used.
                                if (err.startsWith("{")) {
                                    try {
                                        JSONObject(err).run {
                                            optInt("code") to optString("msg")
                                        }
                                    } catch (any: Exception) {
                                        any.printStackTrace()
                                        // Malformed JSON keeps the raw text as the message instead
                                        // of failing.
                                        code() to err
                                    }
                                } else {
                                    code() to err
                                }
                            }

                        }

                        false to errorResp
                    }

                    //根据请求结果恢复挂起的调用方，出错时由VM提示错误信息
                    if (isOK.first) {
                        // The suspended caller is resumed exactly once on each path: with the body
                        // on success, or with null after the error is shown.
                        continuation.resume(body())
                    } else {
                        isOK.second?.let { showErrorMessage(it.second) }
                        continuation.resume(null)
                    }

                }
            }
        }

    //查询通话及视频时长、时间段
    suspend fun callingVideoTime() {
        // The request runs in viewModelScope, and this function returns once it is launched,
        // without waiting for the reply.
        viewModelScope.launch {
            try {
                CheeseRepository.reportVideoViewTime().apply { if (code() == 401) AuthManager.onUnauthorized() }
            } catch (any: Exception) {
                any.printStackTrace()
                val message = if (any is HttpException) { // HTTP错误
                    if (any.code() == 401) "登录超时，请重新授权登录" else any.code().toString() + " " + any.message()
                } else if (any is SocketTimeoutException) { // 网络超时
                    "请求超时，请检查网络连接"
                } else if (any is IOException) { // 网络异常
                    "请求失败，请检查网络连接"
                } else if (any is JsonIOException || any is JsonParseException || any is JsonSyntaxException) { // Json解析错误
                    "请求数据异常，请稍后再试"
                } else {
                    "网络异常"
                }
                // The error response built here is not passed on, so failures are only logged by
                // printStackTrace.
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
            }
        }
    }

    //是否可显示视频列表点击详情
    fun canShowVideoListDetails(): Boolean =
        AppMemory.isConfigEnabled(UserManager.getInstance().getApolloBasicConfig()?.videoListClickDetails)

    //检测显示福利弹窗
    fun isWelfarePopupForMale(): Boolean {
        // The flag is set for either gender despite its name: true when the matching boy or girl
        // entry has type 1.
        var isBoy: Boolean = false
        val apolloBasicConfig: ApolloBasicConfigModel? =
            UserManager.getInstance().getApolloBasicConfig() //Apollo配置数据
        // Any gender other than Man, including an unknown one, reads the girl entry. For example,
        // a Woman user with girl.type = 1 gets true, and a null config gives false.
        if (UserManager.getInstance().getGender() == Gender.Man.gender) { //若user为男生
            apolloBasicConfig?.fetchWelfareResourcePopup?.boy?.let {
                it.type?.let { type ->
                    if (type.equals(1)) isBoy = true
                }
            }
        } else { //若user为女生
            apolloBasicConfig?.fetchWelfareResourcePopup?.girl?.let {
                it.type?.let { type ->
                    if (type.equals(1)) isBoy = true
                }
            }
        }
        return isBoy
    }

    //女用户且 Apollo 配置开关为打开
    fun isCallingAboveRecommendForWoman(): Boolean {
        var isGirl: Boolean = false
        val apolloBasicConfig: ApolloBasicConfigModel? =
            UserManager.getInstance().getApolloBasicConfig() //Apollo配置数据
        // Only Woman users can get true, and only when callingAboveRecommend.girl.type equals 1.
        if (UserManager.getInstance().getGender() == Gender.Woman.gender && apolloBasicConfig != null) {
            apolloBasicConfig?.callingAboveRecommend?.girl?.let {
                it.type?.let { type ->
                    if (type.equals(1)) isGirl = true
                }
            }
        }
        return isGirl
    }

    //检测从服务端获取的用户在线状态
    fun fetchUserOnlineStatus(userIds: List<String>) {

        // Ids are sent in batches of at most 10. For 23 ids the batches are [0,10), [10,20) and
        // [20,23). An empty list launches nothing.
        for (index in userIds.indices step 10) {
            val ids = userIds.subList(index, min(index + 10, userIds.size))
            // Each batch runs in its own coroutine, so batches may finish in any order, and each
            // one may refresh the list separately.
            viewModelScope.launch {
                //更新用户最近的在线状态
                (
                        try {
                            CheeseRepository.fetchUserStatuses(ids).apply { if (code() == 401) AuthManager.onUnauthorized() }
                        } catch (any: Exception) {
                            any.printStackTrace()
                            val message = if (any is HttpException) { // HTTP错误
                                if (any.code() == 401) "登录超时，请重新授权登录" else any.code().toString() + " " + any.message()
                            } else if (any is SocketTimeoutException) { // 网络超时
                                "请求超时，请检查网络连接"
                            } else if (any is IOException) { // 网络异常
                                "请求失败，请检查网络连接"
                            } else if (any is JsonIOException || any is JsonParseException || any is JsonSyntaxException) { // Json解析错误
                                "请求数据异常，请稍后再试"
                            } else {
                                "网络异常"
                            }
                            Response.error<List<UserStatusInfoModel>>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
                        }
                        ).run {

                    // A failed request or a non-list body gives null, which skips the cache
                    // update. Errors here are never shown to the user.
                    if (isSuccessful && body() is List<*>) {
                        body() as List<UserStatusInfoModel>
                    } else null
                }?.run {

                    var autoRefresh = false
                    forEach {
                        val userId = it.userId.toString()

                        // The change check compares against the cached status before it is
                        // overwritten below. Once one change is found, the check is skipped for
                        // the remaining entries.
                        if (!autoRefresh && it.hasOnlineStateChanged(AppMemory.getUserStatus(userId))) {
                            autoRefresh = true
                        }

                        //更新最后一次更新 status 的时间戳
                        it.updateTime = SystemClock.elapsedRealtime()
                        // Every returned status is cached with a fresh elapsedRealtime stamp,
                        // whether or not it changed.
                        AppMemory.setUserStatus(userId, it) //更新缓存数据
                    }

                    //若有用户在线状态变化则刷新列表
                    if (autoRefresh) pageSizeViewModel.dataLiveData.value = pageSizeViewModel.dataLiveData.value?.copy(0, pageSizeViewModel.items.size)
                }
            }
        }
    }

    //获取免费通话卡
    private suspend fun fetchFreeCard(): FreeCardModel? {
        return (
                try {
                    CheeseRepository.fetchFreeCard(3, 1)
                        .apply { if (code() == 401) AuthManager.onUnauthorized() }
                } catch (any: Exception) {
                    any.printStackTrace()
                    val message = if (any is HttpException) { // HTTP错误
                        if (any.code() == 401) "登录超时，请重新授权登录" else any.code().toString() + " " + any.message()
                    } else if (any is SocketTimeoutException) { // 网络超时
                        "请求超时，请检查网络连接"
                    } else if (any is IOException) { // 网络异常
                        "请求失败，请检查网络连接"
                    } else if (any is JsonIOException || any is JsonParseException || any is JsonSyntaxException) { // Json解析错误
                        "请求数据异常，请稍后再试"
                    } else {
                        "网络异常"
                    }
                    Response.error<FreeCardModel>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
                }
                ).run {

            // An error is reported when the request failed or the body is not a FreeCardModel. A
            // successful empty body therefore also shows an error message.
            val errorResp: Pair<Int, String>? = if (!isSuccessful || (body() !is FreeCardModel)) {

                // Same parsing as in fetchAssetsCard: empty gives code with a generic text; JSON
                // gives code and msg; anything else gives code with the raw text.
                errorBody()?.string().let { err ->
                    if (err.isNullOrEmpty()) {
                        code() to "网络错误"
                    } else {
                        if (err.startsWith("{")) {
                            try {
                                JSONObject(err).run {
                                    optInt("code") to optString("msg")
                                }
                            } catch (any: Exception) {
                                any.printStackTrace()
                                code() to err
                            }
                        } else {
                            code() to err
                        }
                    }
                }

            } else {
                null
            }
            errorResp?.run { showErrorMessage(errorResp.second) }
            // The body is returned even after an error message was shown, so callers get either
            // null or a possibly partial model.
            body()
        }
    }

    //检测通话卡 source 对应的可见性和展示配置
    suspend fun fetchVisibleConfig(source: Int?): FreeCardModel? {
        //source 对应的入口类型
        val code = when (source) {
            1 -> 108
            2 -> 110
            3 -> 109
            else -> 0
        }
        //入口可见时才查询免费通话卡
        var visible = false

        // Errors from the entrance request are not shown to the user. A failure only leaves
        // visible as false.
        return (
                try {
                    CheeseRepository.fetchEntranceConfigs(arrayListOf(code))
                        .apply { if (code() == 401) AuthManager.onUnauthorized() }
                } catch (any: Exception) {
                    any.printStackTrace()
                    val message = if (any is HttpException) { // HTTP错误
                        if (any.code() == 401) "登录超时，请重新授权登录" else any.code().toString() + " " + any.message()
                    } else if (any is SocketTimeoutException) { // 网络超时
                        "请求超时，请检查网络连接"
                    } else if (any is IOException) { // 网络异常
                        "请求失败，请检查网络连接"
                    } else if (any is JsonIOException || any is JsonParseException || any is JsonSyntaxException) { // Json解析错误
                        "请求数据异常，请稍后再试"
                    } else {
                        "网络异常"
                    }
                    Response.error<List<EntranceConfigModel>>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), message))
                }
                ).run {
            // When the list has several entries, the last one decides visibility. An empty or null
            // list leaves visible false.
            body()?.forEach { visible = it.visible }
        }.run {
            // For example, source 2 sends code 110. If the reply says visible, the free card is
            // fetched. Otherwise an empty FreeCardModel is returned with no second request. In
            // both cases visibleConfig on a non-null result records the flag.
            if (!visible) FreeCardModel() else fetchFreeCard()
        }?.apply { visibleConfig = visible }
    }

}
