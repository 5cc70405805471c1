/*
 * Declares the mine module's service for the main page. It provides a navigator for its tab,
 * fragments built by path, a suspending wait on login, and opening a profile by id.
 */
package cn.lansarex.gates.mine

import android.app.Activity

import androidx.fragment.app.Fragment

import cn.lansarex.gates.main.IMainService

import com.alibaba.android.arouter.facade.template.IProvider

interface IMineService : IProvider {
    fun getNavigator(): IMainService.MainNavigator

    fun createFragment(
        path: String,
        withTitleBar: Boolean?,
        callback: ((Boolean) -> Unit)?
    ): Fragment

    suspend fun awaitLogin(activity: Activity)

    fun openProfile(id: String)
}
