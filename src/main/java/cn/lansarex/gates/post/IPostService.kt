/*
 * Declares the post module's service: a navigator for its main tab, and publishing.
 */
package cn.lansarex.gates.post

import cn.lansarex.gates.main.IMainService

import com.alibaba.android.arouter.facade.template.IProvider

interface IPostService : IProvider {
    fun getNavigator(): IMainService.MainNavigator

    fun publish()
}
