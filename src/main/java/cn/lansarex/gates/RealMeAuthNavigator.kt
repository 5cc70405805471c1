/*
 * Function object whose invocation navigates via ARouter to the RealMeAuthActivity route.
 */
package cn.lansarex.gates

import com.alibaba.android.arouter.launcher.ARouter

object RealMeAuthNavigator : () -> Unit {
    override operator fun invoke() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity")
            .navigation()
    }
}
