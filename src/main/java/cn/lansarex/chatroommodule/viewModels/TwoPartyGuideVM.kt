/*
 * Handles the two-party guide's confirm tap: it logs an event, saves the twopartyMatch preference
 * as true, routes to the two-party matching screen, then closes the guide.
 */
package cn.lansarex.chatroommodule.viewModels

import android.view.View
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.chatroommodule.databinding.ActivityTwoPartyGuideBinding
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.PrefsUtil
import com.alibaba.android.arouter.launcher.ARouter

class TwoPartyGuideVM : BaseViewModel<ActivityTwoPartyGuideBinding>() {
    fun onConfirmClick(view: View) {
        Tracker.event("QNJWOQAGGNpZJEZN")
        PrefsUtil.putValue(context, "twopartyMatch", true)
        ARouter.getInstance().build("/chatroommodule/TwoPartyActivity").navigation()
        finish()
    }
}
