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
     * Each Pair holds a key and a nullable value, and any number of pairs may be passed.
     */
    fun openWebWithParams(path: String, vararg params: Pair<String, String?>)

    fun openUri(uri: Uri?)

    fun showWebView(uri: Uri?, title: String? = null)

    fun reload()

    /**
     * This overload takes a path instead of a Uri; isLocal defaults to false.
     */
    fun showWebView(path: String, title: String? = null, isLocal: Boolean = false)

    fun destroyWebView()

    fun clearSession()

    suspend fun checkWebPermission(type: String, callback: () -> Unit?): Boolean

    suspend fun createShareLink(shareId: Long, title: String, content: String, cover: String, path: String, shareImgUrl: String, color:String, callback: () -> Unit): String
}
