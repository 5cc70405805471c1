/*
 * Loads the decoration backpack list for the pack type a subclass returns, and equips or unequips
 * one item through CheeseRepository. The loader fetches the list and puts a placeholder entry with
 * useNoneHead set at index 0. It also sets scrollPosition to the item in use, counting that
 * placeholder. useDecorate and unUseDecorate share one error path: a thrown exception becomes a
 * synthetic 400 response carrying a message, then any failed response's error body becomes a code
 * and message shown through showErrorMessage.
 */
package cn.lansarex.decorate.backpack

import androidx.lifecycle.viewModelScope

import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.commlib.retrofit.CheeseRepository

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.feature.load.ListViewModel
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.AuthManager

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

/**
 * 装扮背包列表数据加载
 */
abstract class DecoratePackListViewModel : BaseViewModel() {

    /**
     * 当前选项
     */
    var selectedPosition: Int? = null

    /**
     * 当前选项
     */
    var scrollPosition: Int? = null

    /**
     * 当前选项
     */
    var selectedAvatar: MineShopAvatarModel? = null

    /**
     * 加载中
     */
    var isLoading: Boolean = false

    /**
     * 类型
     */
    abstract fun getPackType(): Int

    /**
     * 加载控制
     */
    val loader: ListViewModel<MineShopAvatarModel> =
        ListViewModel(viewModelScope, suspend {
            // A var because an empty body is replaced by a new response further down.
            var response = CheeseRepository.fetchShopAvatars(getPackType())
            if (response.isSuccessful) {
                if (response.body() != null) {
                    var firstUsingIndex: Int = -1
                    // Index of the first item in use, or -1 when none is.
                    firstUsingIndex = response.body()?.indexOfFirst { it.isUsing() } ?: -1
                    val item = MineShopAvatarModel()
                    item.useNoneHead = true
                    // Shifted by one because the placeholder goes in at index 0; an item in use at
                    // index 2 gives scrollPosition 3.
                    scrollPosition = if (firstUsingIndex >= 0) {
                        firstUsingIndex + 1
                    } else {
                        0
                    }
                    // The placeholder gets status 1 when some other item is in use, and 9 when
                    // nothing is.
                    item.status = if (firstUsingIndex >= 0) 1 else 9
                    (response.body() as? MutableList<MineShopAvatarModel>)?.add(0, item)
                } else {
                    // 数据为空
                    val item = MineShopAvatarModel()
                    item.useNoneHead = true
                    item.status = 9
                    scrollPosition = 0
                    // A null body becomes a success holding only the placeholder, so the list is
                    // never empty on success.
                    response = Response.success(listOf(item))
                }
            }
            // Failed responses are returned unchanged, without a placeholder.
            response
        })

    init {
        // Starts the first load as soon as the view model is built, on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            loader.refreshData()
        }
    }

    /**
     * 使用
     */
    suspend fun useDecorate(listId: String): Boolean {
        var ex: Pair<Int, String>?
        var result: Response<Any>
        try {
            // A 401 response is not thrown, so after AuthManager is told it still goes through the
            // error-body parsing below.
            result = CheeseRepository.useBackpackItem(listId)
            if (result.code() == 401) {
                AuthManager.onUnauthorized()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Turns the exception into a user message; a thrown 401 only gets a login text and
            // does not call AuthManager.
            val msg: String = when (e) {
                is HttpException -> {
                    if (e.code() == 401) {
                        "登录超时，请重新授权登录"
                    } else {
                        "${e.code()} ${e.message()}"
                    }
                }

                is SocketTimeoutException -> {
                    "请求超时，请检查网络连接"
                }

                is IOException -> {
                    "请求失败，请检查网络连接"
                }

                is JsonIOException,
                is JsonParseException,
                is JsonSyntaxException -> {
                    "请求数据异常，请稍后再试"
                }

                else -> {
                    "网络异常"
                }
            }
            // Wraps the message in a synthetic 400 response so that thrown and returned failures
            // share the code below. Plain text does not start with "{", so it is shown with code
            // 400.
            result = Response.error(
                400,
                ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    msg
                )
            )
        }
        if (result.isSuccessful) {
            val data = result.body()
            // Success is also reported through showErrorMessage.
            showErrorMessage("佩戴成功")
            return true
        }
        ex = if (!result.isSuccessful) {
            // The error body can be read only once, so it is kept in str.
            val str: String? = result.errorBody()?.string()
            if (str.isNullOrEmpty()) {
                Pair(result.code(), "网络错误")
            } else if (str.startsWith("{")) {
                try {
                    val json = JSONObject(str)
                    // With a JSON body, the code and msg fields win over the HTTP status; missing
                    // fields give 0 and an empty string.
                    Pair(json.optInt("code"), json.optString("msg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Text that starts with "{" but does not parse falls back to the HTTP code and
                    // the raw text.
                    Pair(result.code(), str)
                }
            } else {
                Pair(result.code(), str)
            }
        } else {
            null
        }
        ex?.let {
            val code = it.first
            val msg = it.second
            showErrorMessage(msg)
        }
        // Every failure path returns false after the message is shown.
        return false
    }

    /**
     * 取消使用
     */
    suspend fun unUseDecorate(listId: String): Boolean {
        // Same flow as useDecorate against the unuse endpoint, so changes to one error path need
        // the same change here.
        var ex: Pair<Int, String>?
        var result: Response<Any>
        try {
            result = CheeseRepository.unuseBackpackItem(listId)
            if (result.code() == 401) {
                AuthManager.onUnauthorized()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val msg: String = when (e) {
                is HttpException -> {
                    if (e.code() == 401) {
                        "登录超时，请重新授权登录"
                    } else {
                        "${e.code()} ${e.message()}"
                    }
                }

                is SocketTimeoutException -> {
                    "请求超时，请检查网络连接"
                }

                is IOException -> {
                    "请求失败，请检查网络连接"
                }

                is JsonIOException,
                is JsonParseException,
                is JsonSyntaxException -> {
                    "请求数据异常，请稍后再试"
                }

                else -> {
                    "网络异常"
                }
            }
            result = Response.error(
                400,
                ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    msg
                )
            )
        }
        if (result.isSuccessful) {
            val data = result.body()
            // The success text differs from useDecorate's, and it goes through the same message
            // call.
            showErrorMessage("取消佩戴成功")
            return true
        }
        ex = if (!result.isSuccessful) {
            val str: String? = result.errorBody()?.string()
            if (str.isNullOrEmpty()) {
                Pair(result.code(), "网络错误")
            } else if (str.startsWith("{")) {
                try {
                    val json = JSONObject(str)
                    Pair(json.optInt("code"), json.optString("msg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(result.code(), str)
                }
            } else {
                Pair(result.code(), str)
            }
        } else {
            null
        }
        ex?.let {
            val code = it.first
            val msg = it.second
            showErrorMessage(msg)
        }
        return false
    }
}
