/*
 * Singleton no-argument function object that opens the real-name authentication screen through
 * ARouter.
 */
package cn.lansarex.chatroommodule.viewModels

import com.alibaba.android.arouter.launcher.ARouter

object RealMeAuthNavigator : () -> Unit
{
    override fun invoke()
    {
        navigateToRealMeAuth()
    }

    private fun navigateToRealMeAuth()
    {
        // The path string must match the route that the target activity registers.
        val mineActivity = ARouter.getInstance().build("/mine/RealMeAuthActivity")

        mineActivity.navigation()
    }
}
