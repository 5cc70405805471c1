/*
 * Loads a list through the supplied suspend requester and shows it in a BaseQuickAdapter through
 * LiveData. bindAdapter gives the adapter the items list and observes dataLiveData, and also
 * observes loadStatus when a callback is passed. refreshData replaces items, posts a refreshed
 * ListState and a LoadStatus, and hands the list to onDataLoaded on the main dispatcher. A thrown
 * exception is turned into an error response, so thrown and non-success results both reach one
 * message extraction that ends in a toast.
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
import com.quavivex.base.data.ListState
import com.quavivex.base.ext.observeNonNull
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
import java.net.SocketTimeoutException

class ListViewModel<T>(
    private val scope: CoroutineScope,
    private val requester: suspend () -> Response<List<T>>
) {

    /**
     * Set to null when the owner passed to bindAdapter is destroyed, so a late refresh result does
     * not reach a destroyed screen.
     */
    var onDataLoaded: ((List<T>) -> Unit)? = null

    val dataLiveData = MutableLiveData<ListState<T>>(ListState())

    val items: MutableList<T> = ArrayList()

    /**
     * Observed only when bindAdapter receives a callback; values are posted even with no observer.
     */
    private val loadStatus = MutableLiveData<LoadStatus>()

    /**
     * 关联数据和RV
     */
    fun bindAdapter(
        lifecycleOwner: LifecycleOwner,
        quickAdapter: BaseQuickAdapter<T, *>,
        callback: LoadCallback? = null
    ) {
        quickAdapter.setList(items)

        dataLiveData.observeNonNull(lifecycleOwner) {
            updateAdapter(quickAdapter, it)
        }.also {
            if (null != callback) {
                loadStatus.observe(lifecycleOwner, LoadingStatusObserver(callback, quickAdapter))
            }
        }

        lifecycleOwner.run {
            val lifecycle = lifecycle

            // An observer added to an already destroyed lifecycle would never get ON_DESTROY, so
            // the callback is dropped at once instead.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                onDataLoaded = null
            } else {
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // The observer removes itself so the lifecycle stops referencing this
                            // view model.
                            source.lifecycle.removeObserver(this)
                            onDataLoaded = null
                        }
                    }

                })
            }
        }
    }

    private fun updateAdapter(quickAdapter: BaseQuickAdapter<T, *>, state: ListState<T>) {
        state.bindTo(quickAdapter)
    }

    /**
     * Returns null for any position outside items, such as -1 or items.size.
     */
    fun getItem(position: Int): T? {
        return items.getOrNull(position)
    }

    suspend fun refreshData() {
        // A loading state is posted only when nothing is loaded yet, so refreshing a list that has
        // content posts no loading state.
        if (items.isEmpty()) {
            loadStatus.postValue(LoadStatus.LOAD_STATUS_LOADING)
        }
        val response = try {
            requester().apply {
                // A 401 logs out, but the response still continues below and is handled as a
                // failure.
                if (code() == 401) AuthManager.logout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The message from errorMessage becomes a plain-text 400 body; a
            // SocketTimeoutException therefore ends as the pair (400, its timeout text) and is
            // shown as a toast.
            Response.error<List<T>>(
                400,
                ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    errorMessage(e)
                )
            )
        }
        if (response.isSuccessful) {
            response.body().let { data ->
                if (null == data || data is List<*>) {
                    // A null body and an empty list both lead to the empty branch.
                    if (!data.isNullOrEmpty()) {
                        // items mirrors what the adapter shows, for getItem and the callers' edits.
                        items.clear()
                        items.addAll(data)
                        // refreshData may run off the main thread, so the callback is launched on
                        // Main and the LiveData values use postValue.
                        scope.launch(Dispatchers.Main) {
                            onDataLoaded?.invoke(data)
                        }
                        loadStatus.postValue(LoadStatus.LOAD_STATUS_LOAD_DATA)
                        dataLiveData.postValue(dataLiveData.value?.refresh(data))
                    } else {
                        items.clear()
                        dataLiveData.postValue(dataLiveData.value?.refresh(emptyList()))
                        loadStatus.postValue(LoadStatus.LOAD_STATUS_LOAD_EMPTY)
                    }
                }
            }
        }

        val errorContent = if (!response.isSuccessful
            || (null != response.body() && response.body() !is List<*>)
        ) {
            // For the body {"code":500,"msg":"x"} the pair is (500, "x"); a missing code gives 0
            // from optInt; text that is not JSON, or fails to parse, is used as is with the
            // response code.
            response.errorBody()?.string().let { content: String? ->
                when {
                    content.isNullOrEmpty() -> response.code() to "网络错误"
                    content.startsWith("{") -> try {
                        JSONObject(content).run {
                            optInt("code") to optString("msg")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        response.code() to content
                    }
                    else -> response.code() to content
                }
            }
        } else {
            null
        }

        errorContent?.second?.let { msg ->
            if (items.isEmpty()) {
                // With items already loaded, only the toast appears and no failure state is
                // posted.
                loadStatus.postValue(LoadStatus.LOAD_STATUS_LOAD_FAIL)
            }
            scope.launch(Dispatchers.Main) {
                AppContextHolder.context.showToast(msg)
            }
        }
    }

    /**
     * SocketTimeoutException is an IOException, so its branch must stay above the IOException one
     * to get its own message.
     */
    private fun errorMessage(e: Exception) = when (e) {
        is HttpException -> when (e.code()) {
            401 -> "登录超时，请重新授权登录"
            else -> "${e.code()} ${e.message()}"
        }
        is SocketTimeoutException -> "请求超时，请检查网络连接"
        is IOException -> "请求失败，请检查网络连接"
        is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
        else -> "网络异常"
    }


}
