/*
 * Drives offset/limit paging for a BaseQuickAdapter list: refreshData requests offset 0 and
 * replaces the list, and the adapter's load-more module triggers loadMore, which requests the
 * current offset and appends. Both run requester in a coroutine and turn thrown exceptions into a
 * synthetic 400 response. They share offset and total, so a refresh resets the position that later
 * loadMore calls continue from. Failures become a (code, msg) pair: refresh reports it to onError
 * and loadState, and load-more marks the page failed and shows a toast.
 */
package com.quavivex.base.feature

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.copyList
import com.quavivex.base.ext.launch
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.load.LoadCallback
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * 基于 offset/limit 分页，配合 quick adapter 的加载更多模块加载列表数据。
 */
class QuickOffsetLimitListViewHolder<T>(
    val quickAdapter: BaseQuickAdapter<T, BaseViewHolder>,
    val requester: suspend (offset: Int, limit: Int) -> Response<List<T>>,
    val loadState: LoadCallback?,
    val onError: ((code: Int, msg: String) -> Boolean)?,
) {
    
    /**
     * Start of the next page to request, e.g. 20 after a full first page and 27 after a following
     * page of 7.
     */
    private var offset = 0
    private val pageSize = 20
    /**
     * Item count when non-negative; at -1 offsets follow the items actually received and a short
     * page ends paging.
     */
    var total = -1
        private set

    init {
        quickAdapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        quickAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                // Removing items can empty the list without a refresh, so the empty state is shown
                // here as well.
                if (quickAdapter.data.isNullOrEmpty()) {
                    loadState?.showEmpty()
                }
            }
        })
    }

    private fun loadMore() {
        quickAdapter.recyclerView.launch {
            val response = try {
                requester.invoke(offset, pageSize).also {
                    // A 401 response triggers the unauthorized handling, then still goes through
                    // the error path below because it is not successful.
                    if (it.code() == 401) AuthManager.handleUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // SocketTimeoutException is an IOException, so it must be tested first for the
                // timeout message to be used.
                val msg = if (e is HttpException) {
                    if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                } else if (e is SocketTimeoutException) {
                    "请求超时，请检查网络连接"
                } else if (e is IOException) {
                    "请求失败，请检查网络连接"
                } else if (e is JsonIOException || e is JsonParseException || e is JsonSyntaxException) {
                    "请求数据异常，请稍后再试"
                } else {
                    "网络异常"
                }
                // The message becomes the body of a synthetic 400 response, so it goes through the
                // same parsing below; as it does not start with '{', it yields (400, message).
                Response.error(
                    400, ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"), msg
                    )
                )
            }

            if (response.isSuccessful) {
                // A successful response with no body counts as an empty page.
                if (response.body() == null || response.body() is List<*>) {
                    val convertedData = response.body()

                    // With total known the offset moves by a whole page, otherwise by the items
                    // received, so a null body leaves it unchanged.
                    if (total >= 0) {
                        offset += pageSize
                    } else {
                        offset += convertedData?.size ?: 0
                    }

                    if (!convertedData.isNullOrEmpty()) {
                        quickAdapter.addData(convertedData.copyList())
                    }
                    (convertedData?.size ?: 0).let {
                        // A short page ends paging, e.g. 7 items with pageSize 20 and unknown
                        // total calls loadMoreEnd; a known total above the new offset keeps
                        // load-more enabled instead, and a full page keeps it open.
                        if (it < pageSize) {
                            if (total >= 0 && offset < total) {
                                quickAdapter.loadMoreModule.isEnableLoadMore = true
                            } else {
                                quickAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                        } else {
                            quickAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    return@launch
                }
            }

            // An empty body gives the HTTP code with a generic message; a JSON object gives its
            // code and msg fields, with optInt and optString falling back to 0 and an empty
            // string; malformed JSON or plain text keeps the HTTP code with the raw text.
            val err = if (!response.isSuccessful || response.body() != null && response.body() !is List<*>)
                response.errorBody()?.string().let { line ->
                    if (line.isNullOrEmpty()) {
                        return@let Pair(response.code(), "网络错误")
                    }
                    if (line.startsWith("{")) {
                        try {
                            JSONObject(line).let { jo ->
                                Pair(jo.optInt("code"), jo.optString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), line)
                        }
                    } else {
                        Pair(response.code(), line)
                    }
                } else null

            if (err != null) {
                // The offset was not advanced on this path, so the next load-more request asks for
                // the same page again.
                quickAdapter.loadMoreModule.loadMoreFail()
                val (code, msg) = err
                AppContextHolder.StringResUtils.context.showToast(msg)
            }
        }
    }

    /**
     * Reloads from offset 0 and replaces the list; onRefreshFinish receives true before the
     * request and false on both the success and the error path.
     */
    fun refreshData(onRefreshFinish: ((refreshing: Boolean) -> Unit)?) {
        quickAdapter.recyclerView.launch {
            onRefreshFinish?.invoke(true)
            val response = try {
                requester.invoke(0, pageSize).also {
                    if (it.code() == 401) AuthManager.handleUnauthorized()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = if (e is HttpException) {
                    if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                } else if (e is SocketTimeoutException) {
                    "请求超时，请检查网络连接"
                } else if (e is IOException) {
                    "请求失败，请检查网络连接"
                } else if (e is JsonIOException || e is JsonParseException || e is JsonSyntaxException) {
                    "请求数据异常，请稍后再试"
                } else {
                    "网络异常"
                }
                Response.error(
                    400, ResponseBody.create(
                        MediaType.parse("application/json; charset=utf-8"), msg
                    )
                )
            }

            if (response.isSuccessful) {
                if (response.body() == null || response.body() is List<*>) {
                    val convertedData = response.body()

                    if (total >= 0) {
                        // 刷新了第一页时，不增增量
                        offset = pageSize
                    } else {
                        // With unknown total, e.g. 12 items received, the next loadMore starts at
                        // 12.
                        offset = convertedData?.size ?: 0
                    }

                    // An empty or null body shows the empty view, otherwise the content view.
                    if (convertedData.isNullOrEmpty()) {
                        loadState?.showEmpty()
                    } else {
                        loadState?.showContent()
                    }

                    // setList replaces rather than appends, discarding pages loaded before the
                    // refresh.
                    quickAdapter.setList(convertedData?.copyList())

                    convertedData?.size.let {
                        // A null body counts as a short page; paging ends unless total is known
                        // and exceeds one page.
                        if (it == null || it < pageSize) {
                            if (total >= 0 && pageSize < total) {
                                quickAdapter.loadMoreModule.isEnableLoadMore = true
                            } else {
                                quickAdapter.loadMoreModule.loadMoreEnd(true)
                            }
                        } else {
                            quickAdapter.loadMoreModule.isEnableLoadMore = true
                        }
                    }
                    onRefreshFinish?.invoke(false)
                    return@launch
                }
            }

            val err = if (!response.isSuccessful || response.body() != null && response.body() !is List<*>)
                response.errorBody()?.string().let { line ->
                    if (line.isNullOrEmpty()) {
                        return@let Pair(response.code(), "网络错误")
                    }
                    if (line.startsWith("{")) {
                        try {
                            JSONObject(line).let { jo ->
                                Pair(jo.optInt("code"), jo.optString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Pair(response.code(), line)
                        }
                    } else {
                        Pair(response.code(), line)
                    }
                } else null

            if (err != null) {
                val (code, msg) = err
                // The refresh indicator is stopped before onError runs.
                onRefreshFinish?.invoke(false)
                if (onError != null) {
                    // Returning true from onError claims the error and skips the default error
                    // view.
                    if (onError.invoke(
                            code, msg
                        )
                    ) {
                        return@launch
                    }
                }
                // The error view only replaces an empty list, so existing content stays visible
                // after a failed refresh; its retry repeats the refresh with the same callback.
                if (quickAdapter.data.isNullOrEmpty()) {
                    loadState?.showError(onRetry = {
                        refreshData(onRefreshFinish)
                    })
                }
            }
        }
    }

}
