/*
 * App-wide update check, cache clearing and logout, offered as an ARouter provider.
 */
package cn.lansarex.gates.app

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface IAppService : IProvider {
    fun checkUpdate(activity: Activity)
    fun clearCache()
    fun logout()
}
