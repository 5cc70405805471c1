package cn.lansarex.gates.main

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Implementations of this ARouter provider handle navigation requests given by path.
 */
interface IMainService : IProvider {
    fun navigateTo(path: String)
    fun navigateTo(path: String, value: Boolean)

    /**
     * Shows the main page's tab given by its index, e.g. "7".
     */
    fun switchTab(tab: String)

    /**
     * Implementations must supply getFragment; handleRoute and refresh default to doing nothing.
     */
    interface MainNavigator {
        fun getFragment(): Fragment
        fun handleRoute(path: String) {}
        fun refresh() {}
    }
}
