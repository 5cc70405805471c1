/*
 * Holds the extras for a video chat list screen, preloads screensaver videos once extras arrive,
 * reads list sliding settings from the user's config, and loads pages of the video list.
 * callingVideoList sets isLoading, runs the request in viewModelScope and turns any exception into
 * a synthetic 400 response. Both outcomes then share one path, which posts the model on success or
 * null on failure to videoListData and clears isLoading.
 */
package cn.lansarex.calling.ui

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatVideoListModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager
import com.quavivex.video.cache.VideoCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class ChatVideoVM : BaseViewModel() {
    val currentPersonId by autoExtra<String>()
    val position by autoExtra<Int>()
    val source by autoExtra<Int>()
    val current by autoExtra<Int>()
    var list by autoExtra<ArrayList<ChatVideoListModel.RecordList>>()
    var isOpenIdentity by autoExtra<Boolean>()
    var screensaver by autoExtra<ChatVideoListModel.ScreensaverBean>()
    /**
     * Starts true and is only set to false, when a fetched page has null or empty records; nothing
     * here sets it back to true.
     */
    var isIdentityOpen = true
    val videoListData = MutableLiveData<ChatVideoListModel?>()
    /**
     * Set true when a fetch starts and false once its result, model or null, has been posted.
     */
    var isLoading: Boolean = false
    override fun setExtras(bundle: Bundle?) {
        super.setExtras(bundle)
        // Preload the screensaver video of every record that has one
        list?.forEach {
            if (it.screensaver?.content?.isNotEmpty() == true) {
                // Each preload gets its own coroutine in viewModelScope, so pending preloads stop
                // when the view model is cleared.
                viewModelScope.launch {
                    val context = AppContextHolder.context
                    VideoCache.preloadVideo(context, it.screensaver?.content!!)
                }
            }
        }
    }

    val isSlideEnabled: Boolean
        get() {
            val config = UserManager.getInstance().apolloBasicConfig
            val apolloBasicConfig = config
            val videoListSlideItem = apolloBasicConfig?.videoListSlide
            // Any gender other than Man, unknown included, uses the girl setting; sliding is on
            // only when type is exactly 1, so missing config means false.
            return if (UserManager.getInstance().gender == Gender.Man.gender) {
                videoListSlideItem?.listSlide?.boy?.type == 1
            } else {
                videoListSlideItem?.listSlide?.girl?.type == 1
            }
        }
    val slideQuantity: Int
        get() = UserManager.getInstance().apolloBasicConfig?.videoListSlide?.quantity ?: 2

    /**
     * Returns as soon as the coroutine is launched, so results come only through videoListData;
     * the page size is fixed at 20.
     */
    suspend fun callingVideoList(current: Int, type: Int) {
        isLoading = true
        viewModelScope.launch {
            (try {
                val response = CheeseRepository.fetchChatVideoList(current, 20, type.toString())
                // A 401 response starts reauthorization but still flows on below as a failure, so
                // null is posted.
                if (response.code() == 401) {
                    AuthManager.reauthorize()
                }
                response
            } catch (e: Exception) {
                // Rethrown so that coroutine cancellation is not reported as a network error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> {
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
                // Wraps the message in a synthetic 400 response so exceptions share the HTTP error
                // handling; a SocketTimeoutException gives (400, its timeout text).
                val errorBody = ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    errorMsg
                )
                Response.error<Any>(400, errorBody)
            }).let { resp: Response<*> ->
                (if (resp.isSuccessful && resp.body() is ChatVideoListModel) {
                    resp.body() as ChatVideoListModel
                } else {
                    null
                })?.let { ll ->
                    if (ll.records.isNullOrEmpty()) {
                        isIdentityOpen = false
                    }
                    videoListData.postValue(ll)
                    isLoading = false
                }
                if (resp.isSuccessful && resp.body() is ChatVideoListModel) {
                    return@let
                }
                // A JSON error body yields its code and msg fields; plain text yields the HTTP
                // code and the raw body, so the synthetic 400 gives (400, message).
                val errorMessage: Pair<Int, String?> = resp.let { e ->
                    val errorBody = e.errorBody()?.string()
                    if (errorBody.isNullOrEmpty()) {
                        Pair(e.code(), "网络错误")
                    } else if (errorBody.startsWith("{")) {
                        try {
                            val json = JSONObject(errorBody)
                            Pair(json.optInt("code"), json.optString("msg"))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Pair(e.code(), errorBody)
                        }
                    } else {
                        Pair(e.code(), errorBody)
                    }
                }
                isLoading = false
                videoListData.postValue(null)
            }
        }
    }
}
