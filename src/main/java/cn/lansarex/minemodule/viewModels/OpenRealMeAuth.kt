/*
 * Singleton callback that navigates, through ARouter, to the /mine/RealMeAuthActivity route.
 */
package cn.lansarex.minemodule.viewModels

import com.alibaba.android.arouter.launcher.ARouter

object OpenRealMeAuth : () -> Unit {

    override fun invoke() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
    }
}
