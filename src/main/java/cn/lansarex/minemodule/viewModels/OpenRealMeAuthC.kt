/*
 * Behaves exactly like OpenRealMeAuth: invoking it navigates to the /mine/RealMeAuthActivity
 * route.
 */
package cn.lansarex.minemodule.viewModels

import com.alibaba.android.arouter.launcher.ARouter

object OpenRealMeAuthC : () -> Unit {

    override fun invoke() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
    }
}
