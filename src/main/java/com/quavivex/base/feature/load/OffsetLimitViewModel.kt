/*
 * Pages a list from a suspend requester that takes an offset and a limit, and publishes the
 * results to a BaseQuickAdapter through LiveData. bindAdapter wires the adapter's load-more
 * trigger and the list, footer and load-status observers, and bindLifecycle registers a callback
 * that runs after each refresh. refreshData always asks for offset 0, while onLoadMore asks for
 * the stored offset. Both run the same path: a thrown exception becomes an error response, a
 * successful response updates the list, footer and status, and a failure is turned into a message
 * shown as a toast.
 */
package com.quavivex.base.feature.load

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ListFooterState
import com.quavivex.base.data.ListState
import com.quavivex.base.ext.observe
import com.quavivex.base.ext.showToast
import com.quavivex.base.feature.load.LoadStatus.LOAD_STATUS_LOADING
import com.quavivex.base.feature.load.LoadStatus.LOAD_STATUS_LOAD_DATA
import com.quavivex.base.feature.load.LoadStatus.LOAD_STATUS_LOAD_EMPTY
import com.quavivex.base.feature.load.LoadStatus.LOAD_STATUS_LOAD_FAIL
import com.quavivex.base.feature.observer.LoadingStatusObserver
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.load.LoadCallback

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds paging state for one list, which is the offset, the item list handed to the adapter and
 * the three LiveData streams the adapter observers read.
 */
class OffsetLimitViewModel<T>(
    private val viewModelScope: CoroutineScope,
    private val requester: suspend (offset: Int, limit: Int) -> Response<List<T>>
) {

    /**
     * Serves both as the limit of each request and as the step the offset moves by.
     */
    private val pageSize = 20
    /**
     * The start of the next load-more request; refreshData resets it to pageSize.
     */
    private var offset = 0

    private val listLiveData = MutableLiveData(ListState<T>())
    private val footerLiveData = MutableLiveData(ListFooterState())
    private val loadStatusLiveData = MutableLiveData<LoadStatus>()
    private val list = mutableListOf<T>()
    /**
     * Nulled on destroy so that a finished request does not call back into a dead owner.
     */
    private var onRefreshFinish: (() -> Unit)? = null

    /**
     * Call this before loading, so that the load-more listener and the observers are in place when
     * results arrive; the status observer is added only when a loadCallback is given.
     */
    fun bindAdapter(lifecycleOwner: LifecycleOwner, quickAdapter: BaseQuickAdapter<T, *>, loadCallback: LoadCallback? = null) {
        quickAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        quickAdapter.setNewInstance(list)
        listLiveData.observe(lifecycleOwner) { it.bindTo(quickAdapter) }
        footerLiveData.observe(lifecycleOwner, Observer { it.applyTo(quickAdapter.loadMoreModule) })
        loadCallback?.let { loadStatusLiveData.observe(lifecycleOwner, LoadingStatusObserver(it, quickAdapter)) }
    }

    /**
     * If the owner is already destroyed, the callback is kept for no time at all and no observer
     * is added.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner, onRefreshFinish: () -> Unit) {
        this.onRefreshFinish = onRefreshFinish

        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            this.onRefreshFinish = null
        } else {
            // Drop the callback once the owner is destroyed
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        this@OffsetLimitViewModel.onRefreshFinish = null
                    }
                }
            })
        }
    }

    suspend fun refreshData() {
        // The full-page loading status is posted only when no items are shown yet, so a
        // pull-to-refresh over existing data keeps the list visible.
        if (list.isNullOrEmpty()) {
            loadStatusLiveData.postValue(LOAD_STATUS_LOADING)
        }
        val response = try {
            requester(0, pageSize).also {
                // A 401 response is still returned here; it is not a 2xx code, so it also takes
                // the error branch below.
                if (it.code() == 401) {
                    AuthManager.onUnauthorized()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Picks a fixed message by exception type; HttpException is checked before
            // IOException, and SocketTimeoutException is a subclass of IOException, so the order
            // of these branches matters.
            val errorMsg: String = when (e) {
                is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // Turn the failure into an error response so it takes the error path below
            Response.error(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
            )
        }

        // A null body counts as success with no items. The List check sends a non-list body down
        // the error path instead.
        if (response.isSuccessful && (response.body() == null || response.body() is List<*>)) {
            val refreshList = response.body()
            // Resets the paging cursor after a refresh, so the next load-more starts at 20, then
            // 40, and so on.
            offset = pageSize
            // A null or empty first page clears the list, posts the empty status and closes the
            // footer with no more data.
            if (refreshList.isNullOrEmpty()) {
                listLiveData.postValue(listLiveData.value?.refresh(emptyList()))
                loadStatusLiveData.postValue(LOAD_STATUS_LOAD_EMPTY)
                footerLiveData.postValue(footerLiveData.value?.noMoreData())
            } else {
                loadStatusLiveData.postValue(LOAD_STATUS_LOAD_DATA)
                listLiveData.postValue(listLiveData.value?.refresh(refreshList))
                footerLiveData.postValue(footerLiveData.value?.refreshSuccess())
            }

            // The callback is launched on Main because refreshData may run on a background
            // dispatcher.
            viewModelScope.launch(Dispatchers.Main) {
                onRefreshFinish?.invoke()
            }
        } else {
            val errorBodyString = response.errorBody()?.string()
            // A JSON error body carries its own code and message
            val errorCodeToDesc: Pair<Int, String?> =
                if (errorBodyString.isNullOrEmpty()) {
                    // An error without a body keeps the HTTP status code together with a fixed
                    // message.
                    Pair(response.code(), "网络错误")
                } else if (errorBodyString.startsWith("{")) {
                    try {
                        val jsonObj = JSONObject(errorBodyString)
                        // For example, the body {"code":1001,"msg":"x"} gives the pair (1001,
                        // "x"); optInt and optString give 0 and an empty string when a key is
                        // missing.
                        Pair(jsonObj.optInt("code"), jsonObj.optString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Pair(response.code(), errorBodyString)
                    }
                } else {
                    // A caught exception ends up here, because its plain text message does not
                    // start with "{", so the toast shows that message with the code 400.
                    Pair(response.code(), errorBodyString)
                }

            // The fail status is posted only when nothing is on screen; otherwise the existing
            // items stay visible and only the toast reports the error.
            if (list.isNullOrEmpty()) {
                loadStatusLiveData.postValue(LOAD_STATUS_LOAD_FAIL)
            }

            viewModelScope.launch(Dispatchers.Main) {
                onRefreshFinish?.invoke()
                showToast(
                    context = AppContextHolder.context,
                    desc = errorCodeToDesc.second
                )
            }
        }
    }

    /**
     * Runs when the adapter's load-more module fires, inside viewModelScope, using the same
     * exception and error mapping as refreshData.
     */
    private fun onLoadMore() {
        viewModelScope.launch {
            val response = try {
                requester(offset, pageSize).also {
                    if (it.code() == 401) {
                        AuthManager.onUnauthorized()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg: String = when (e) {
                    is HttpException -> if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                    is SocketTimeoutException -> "请求超时，请检查网络连接"
                    is IOException -> "请求失败，请检查网络连接"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                    else -> "网络异常"
                }
                Response.error(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }

            if (response.isSuccessful && (response.body() == null || response.body() is List<*>)) {
                val loadMoreList = response.body()
                // The offset moves forward even when the page comes back empty; for example, an
                // offset of 40 becomes 60.
                offset += pageSize
                if (!loadMoreList.isNullOrEmpty()) {
                    // Adds the new page at the current end of the list and lets the footer accept
                    // further load-more calls.
                    listLiveData.postValue(listLiveData.value?.append(list.size, loadMoreList))
                    footerLiveData.postValue(footerLiveData.value?.loadSuccess())
                } else {
                    // An empty page ends paging; the footer shows no more data.
                    footerLiveData.postValue(footerLiveData.value?.noMoreData())
                }
            } else {
                val errorBodyString = response.errorBody()?.string()
                val errorCodeToDesc: Pair<Int, String?> =
                    if (errorBodyString.isNullOrEmpty()) {
                        Pair(response.code(), "网络错误")
                    } else if (errorBodyString.startsWith("{")) {
                        try {
                            val jsonObj = JSONObject(errorBodyString)
                            Pair(jsonObj.optInt("code"), jsonObj.optString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), errorBodyString)
                        }
                    } else {
                        Pair(response.code(), errorBodyString)
                    }

                // Only the footer reports the failure, so the items already loaded stay in place
                // and load-more can be tried again.
                footerLiveData.postValue(footerLiveData.value?.loadFail())
                showToast(
                    context = AppContextHolder.context,
                    desc = errorCodeToDesc.second
                )
            }
        }
    }
}
