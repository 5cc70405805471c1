package cn.lansarex.gates.web

import android.app.Activity
import android.net.Uri

import androidx.core.util.Pair

import cn.lansarex.gates.main.IMainService

import com.alibaba.android.arouter.facade.template.IProvider

interface IWebService : IProvider {
    fun getNavigator(path: String): IMainService.MainNavigator

    fun hasWebView(activity: Activity): Boolean

    /**
     * Each Pair holds a key and a value, and any number of pairs may be passed.
     */
    fun openWebWithParams(path: String, vararg params: Pair<String, String>)

    fun openUri(uri: Uri)

    fun showWebView(uri: Uri, title: String? = null)

    fun reload()

    /**
     * This overload takes a url instead of a Uri; title and immersed may be left out.
     */
    fun showWebViewWithUrl(url: String, title: String? = null, immersed: Boolean = false)

    fun destroyWebView()

    fun clearSession()

    suspend fun checkWebPermission(type: String, callback: () -> Unit): Boolean

    suspend fun createShareLink(id: Long, channelCode: String, platformMode: String, platformType: String, type: String, typeDesc: String, intervalInfo: String, onBack: () -> Unit): String?
}
