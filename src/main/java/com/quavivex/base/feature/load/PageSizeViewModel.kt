/*
 * Drives a paged list shown in a BaseQuickAdapter: refreshData loads page 1, and onLoadMore, fired
 * by the adapter's load-more module, loads each following page through the supplied requester.
 * Every call goes through request, which turns thrown exceptions into a 400 error response, and
 * then failure, which pulls a message out of any unsuccessful response. Results are posted to
 * three LiveData holders, for the rows, the load-more footer and the overall load status, which
 * bindAdapter observes for a lifecycle owner. The page field carries the paging position between
 * the two load paths.
 */
package com.quavivex.base.feature.load

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ListFooterState
import com.quavivex.base.data.ListState
import com.quavivex.base.ext.showToast
import com.quavivex.base.feature.observer.LoadingStatusObserver
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.load.LoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * requester receives the page number and the fixed page size of 20, and returns the raw Retrofit
 * response for that page.
 */
class PageSizeViewModel<T>(
    private val viewModelScope: CoroutineScope,
    private val requester: suspend (page: Int, pageSize: Int) -> Response<List<T>>
) {
    private var refreshCallback: (() -> Unit)? = null
    /**
     * Invoked on the main thread after each successful load with the current page value and the
     * page body, which may be null or empty.
     */
    var loadMoreListener: ((nextPage: Int, data: List<T>?) -> Unit)? = null
    /**
     * Set to 1 by a successful refresh and advanced by one after each successful load-more, so a
     * refresh followed by two load-mores leaves it at 4.
     */
    var page = 1
        private set
    private val pageSize = 20

    val dataLiveData = MutableLiveData(ListState<T>())
    private val footerLiveData = MutableLiveData(ListFooterState())
    private val statusLiveData = MutableLiveData<LoadStatus>()
    /**
     * Given to the adapter as its backing list. Its size is the insert position for appended
     * pages, and its emptiness decides whether full-screen loading and failure states are posted.
     */
    val items: MutableList<T> = ArrayList()

    fun bindAdapter(
        lifecycleOwner: LifecycleOwner,
        quickAdapter: BaseQuickAdapter<T, *>,
        loadCallback: LoadCallback?
    ) {
        quickAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        // 将 items 交给适配器
        quickAdapter.setNewInstance(items)
        // LiveData hands the latest state to a new observer, so a screen bound after a load still
        // gets the current rows and footer.
        dataLiveData.observe(lifecycleOwner) { it.bindTo(quickAdapter) }
        footerLiveData.observe(lifecycleOwner) { it.applyTo(quickAdapter.loadMoreModule) }
        loadCallback?.let { callback ->
            statusLiveData.observe(lifecycleOwner, LoadingStatusObserver(callback, quickAdapter))
        }
        // Clearing loadMoreListener when the owner is, or later becomes, destroyed stops later
        // loads from calling back into a finished screen.
        lifecycleOwner.lifecycle.let { lc ->
            if (lc.currentState == Lifecycle.State.DESTROYED) {
                // 生命周期已经 DESTROYED，直接清空监听
                loadMoreListener = null
            } else {
                lc.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // The observer removes itself, so it clears the listener only once for
                            // this owner.
                            source.lifecycle.removeObserver(this)
                            loadMoreListener = null
                        }
                    }
                })
            }
        }
    }

    // 请求出现异常时转换为 400 错误响应
    private suspend fun request(pageNo: Int): Response<List<T>> {
        // Every path returns a response instead of throwing, so callers branch only on
        // isSuccessful and failure.
        return try {
            requester(pageNo, pageSize).let { response ->
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 logs the user out but is still returned, so failure reports it like
                    // any other error.
                    AuthManager.logout()
                }
                response
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errMsg = when (e) {
                is HttpException -> {
                    if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        "登录超时，请重新授权登录"
                    else "${e.code()} ${e.message()}"
                }

                is SocketTimeoutException -> "请求超时，请检查网络连接"
                is IOException -> "请求失败，请检查网络连接"
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
                else -> "网络异常"
            }
            // The plain-text message does not start with a brace, so failure takes its last
            // branch: a timeout becomes code 400 with the timeout text.
            Response.error<List<T>>(
                HttpURLConnection.HTTP_BAD_REQUEST,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errMsg)
            )
        }
    }

    // 成功时返回 null，失败时解析出错误码和错误信息
    private fun failure(response: Response<List<T>>): Pair<Int, String>? {
        if (response.isSuccessful) {
            return null
        }
        // An error body can be read only once, so this is the single read.
        val errorBodyString = response.errorBody()?.string()
        var errDesc = errorBodyString
        var errCode: Int
        when {
            // A missing or empty body keeps the HTTP status and a generic network message.
            errorBodyString.isNullOrEmpty() -> {
                errCode = response.code()
                errDesc = "网络错误"
            }

            // For example, a 500 with body {"code":1001,"msg":"x"} yields (1001, "x").
            errorBodyString.startsWith("{") -> {
                try {
                    val jsonObject = JSONObject(errorBodyString)
                    errCode = jsonObject.optInt("code")
                    errDesc = jsonObject.optString("msg")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the JSON does not parse, the HTTP status is used and the raw body text
                    // stays as the message.
                    errCode = response.code()
                }
            }

            else -> {
                errCode = response.code()
            }
        }
        return Pair(errCode, errDesc ?: "网络错误")
    }

    suspend fun refreshData() {
        // Loading is shown only when nothing is on screen, so refreshing an existing list keeps
        // its rows visible.
        if (items.isEmpty()) {
            statusLiveData.postValue(LoadStatus.LOAD_STATUS_LOADING)
        }
        val response = request(1)
        if (response.isSuccessful) {
            val body = response.body()
            page = 1
            if (body.isNullOrEmpty()) {
                dataLiveData.postValue(dataLiveData.value?.refresh(emptyList()))
                statusLiveData.postValue(LoadStatus.LOAD_STATUS_LOAD_EMPTY)
                footerLiveData.postValue(footerLiveData.value?.noMoreData())
            } else {
                statusLiveData.postValue(LoadStatus.LOAD_STATUS_LOAD_DATA)
                dataLiveData.postValue(dataLiveData.value?.refresh(body))
                footerLiveData.postValue(footerLiveData.value?.refreshSuccess())
            }
            // Callbacks move to the main thread because this suspend function may run on a
            // background dispatcher, which is also why the LiveData updates use postValue.
            viewModelScope.launch(Dispatchers.Main) {
                refreshCallback?.invoke()
                loadMoreListener?.invoke(page, body)
            }
        }
        // failure returns null for a successful response, so only one of the two branches acts.
        failure(response)?.let { (_, msg) ->
            if (items.isEmpty()) {
                // A failed refresh over existing rows keeps them and only shows the message.
                statusLiveData.postValue(LoadStatus.LOAD_STATUS_LOAD_FAIL)
            }
            viewModelScope.launch(Dispatchers.Main) {
                refreshCallback?.invoke()
                AppContextHolder.StringResUtils.context.showToast(msg)
            }
        }
    }

    private fun onLoadMore() {
        // After a refresh, page is still 1, so it moves to 2 before the following page is
        // requested.
        if (page == 1) page = 2
        viewModelScope.launch {
            val response = request(page)
            if (response.isSuccessful) {
                val body = response.body()
                // page advances even for an empty body, while the footer switches to no more data.
                page += 1
                if (body.isNullOrEmpty()) {
                    footerLiveData.postValue(footerLiveData.value?.noMoreData())
                } else {
                    // New rows are inserted after the current rows, for example at position 20
                    // after a first page of 20.
                    dataLiveData.postValue(
                        dataLiveData.value?.append(items.size, body)
                    )
                    footerLiveData.postValue(footerLiveData.value?.loadSuccess())
                }
                viewModelScope.launch(Dispatchers.Main) {
                    loadMoreListener?.invoke(page, body)
                }
            }
            // page is not advanced on failure, so the next load-more retries the same page.
            failure(response)?.let { (_, msg) ->
                footerLiveData.postValue(footerLiveData.value?.loadFail())
                AppContextHolder.StringResUtils.context.showToast(msg)
            }
        }
    }

}
