/*
 * A singleton function that routes to "/mine/RealMeAuthActivity" through ARouter.
 */
package com.echo.match.fragment

import com.alibaba.android.arouter.launcher.ARouter

object NavigateToRealMeAuth : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation()
    }
}
