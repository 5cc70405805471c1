/*
 * Holds a page's parameters and talks to its host only through three LiveData streams: loading
 * state, forwarded click ids and named events. prepare registers the instance in ViewModelCache
 * under its class and key, and onCleared takes it out again. A cached entry therefore lasts as
 * long as the view model is cleared only through its store. Network helpers wrap fetchResponse so
 * that failures come back as error responses, not exceptions.
 */
package com.quavivex.base.mvvm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import com.quavivex.base.net.fetchResponse
import com.quavivex.base.net.onFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * MVVM 页面的 ViewModel 基类
 *
 * 宿主（BaseMvvmActivity / BaseMvvmFragment）创建后依次调用 setExtras、restoreState、onCreate，传入
 * Intent extras 或 Fragment arguments；autoExtra 委托从 extras 中按属性名取值。点击、事件和加载框通过
 * LiveData 交给宿主处理。
 */
open class BaseViewModel : ViewModel() {

    /**
     * 页面参数，autoExtra 从这里读写
     */
    var extras: Bundle = Bundle()
        /**
         * Writable only inside this module; setExtras merges into this bundle and does not replace
         * it, so keys from several calls add up.
         */
        internal set

    /**
     * prepare 时使用的 key，未 prepare 时为 null
     */
    var viewModelKey: String? = null
        /**
         * obtainViewModel calls prepare only while this is null, so through that path each
         * instance is prepared at most once.
         */
        private set

    /**
     * true 显示加载框，false 关闭
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * 交给宿主 onClick(id) / onViewClick(id) 的点击
     */
    val clickLiveData = MutableLiveData<Int>()

    /**
     * 交给宿主 onEvent(event, value) 的事件
     */
    val eventLiveData = MutableLiveData<Pair<String, Any?>>()

    /**
     * 以 key 登记到 ViewModelCache，宿主按同一个 key 取用这个实例；随后调用 doPrepare
     */
    fun prepare(key: String) {
        viewModelKey = key
        // A second instance of the same class put under the same key replaces the first one in the
        // cache.
        ViewModelCache.instance.put(this, key)
        doPrepare(key)
    }

    open fun doPrepare(key: String) {}

    /**
     * prepare 时的 key，未 prepare 时为空串
     */
    fun getKey(): String = viewModelKey ?: ""

    open fun setExtras(bundle: Bundle?) {
        if (bundle != null) extras.putAll(bundle)
    }

    open fun restoreState(bundle: Bundle?) {}

    open fun onCreate(bundle: Bundle?) {}

    open fun onResume() {}

    open fun onDestroy() {}

    open fun refresh() {}

    fun showLoading() {
        // postValue lets loading be toggled from background threads; if show and hide are both
        // posted before the main thread runs, only the last value is delivered.
        loadingLiveData.postValue(true)
    }

    /**
     * success 只表示本次请求的结果，两种情况都关闭加载框
     */
    fun hideLoading(success: Boolean) {
        loadingLiveData.postValue(false)
    }

    /**
     * 以 Toast 提示错误，可在任意线程调用
     */
    fun showErrorMessage(msg: String?) {
        // The toast is moved to the main thread; the job belongs to viewModelScope, so nothing is
        // shown once the view model is cleared.
        viewModelScope.launch(Dispatchers.Main) { AppContextHolder.context.showToast(msg) }
    }

    /**
     * 执行请求，异常转为错误响应，见 fetchResponse
     */
    protected suspend fun <T> safeBlock(requester: suspend () -> Response<T>): Response<T> = fetchResponse(requester)

    protected suspend fun <T> callRequest(requester: suspend () -> Response<T>): Response<T> = fetchResponse(requester)

    /**
     * 失败响应的错误码和提示，取法同 onFailure；错误体只能读一次
     */
    protected fun Response<*>.formatMessage(): Pair<Int, String> {
        // Starts from the HTTP code and the default text. onFailure overwrites it only for a
        // failed response, so a successful 200 yields 200 with the default text.
        var result = code() to "网络错误"
        onFailure<Any> { code, msg -> result = code to msg }
        return result
    }

    fun sendEvent(event: String, value: Any? = null) {
        // Uses setValue, so it must be called on the main thread; an inactive host sees only the
        // last of several events.
        eventLiveData.value = Pair(event, value)
    }

    open fun onViewClick(view: View) {
        // Same main-thread rule applies; the host receives only the view id.
        clickLiveData.value = view.id
    }

    open fun onClick(view: View) {
        onViewClick(view)
    }

    open fun onFieldClick(view: View) {
        onViewClick(view)
    }

    override fun onCleared() {
        super.onCleared()
        // The cache removes the entry only if it still points at this instance, so a newer
        // instance under the same key stays registered.
        viewModelKey?.let { ViewModelCache.instance.remove(this, it) }
    }
}
