/*
 * Find-friend ARouter provider that builds a main navigator tab from a tab config list and sets or
 * queries friend matching.
 */
package cn.lansarex.gates.cp

import cn.lansarex.commlib.model.FindFriendVpConfig
import cn.lansarex.gates.main.IMainService

import com.alibaba.android.arouter.facade.template.IProvider

interface ICPService : IProvider {
    fun getFindFriendTab(tabList: List<FindFriendVpConfig>): IMainService.MainNavigator
    fun setFriendMatchEnabled(enabled:Boolean)
    fun isMatching():Boolean
}
