/*
 * Returns true from the voice-play view's interceptor while a call is active or call matching is
 * underway, as reported by services fetched through ARouter.
 */
package cn.lansarex.minemodule.viewModels

import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.ui.UserPersonalVoicePlayView
import com.alibaba.android.arouter.launcher.ARouter

class CallAvailability : UserPersonalVoicePlayView.Interceptor2 {

    override fun intercept(): Boolean {
        // The matching check runs only when no call is active.
        return ARouter.getInstance().navigation(ICallService::class.java)
            .isCallActive() || ARouter.getInstance().navigation(IMatchCallService::class.java).isMatching()
    }
}
