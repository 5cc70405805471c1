/*
 * Declares the message module's service, which only hands the main page a navigator.
 */
package cn.lansarex.gates.message

import cn.lansarex.gates.main.IMainService

import com.alibaba.android.arouter.facade.template.IProvider

interface IMessageService : IProvider {
    fun getNavigator(): IMainService.MainNavigator
}
