package cn.lansarex.calling.provider

import android.app.Activity
import android.content.Context
import cn.lansarex.calling.ui.ChatVideoDetailsActivity
import cn.lansarex.commlib.provider.IGuideCallService
import com.quavivex.base.ui.dialog.hasDialogInContainer

class GuideCallServiceImpl : IGuideCallService {
    /**
     * True for ChatVideoDetailsActivity and any subclass of it.
     */
    override fun isGuideCallActivity(activity: Activity): Boolean {
        return activity is ChatVideoDetailsActivity
    }

    /**
     * True while a view dialog (the quavivex dialog container) is open on the activity.
     */
    override fun isDialogShowing(activity: Activity): Boolean {
        return activity.hasDialogInContainer(null)
    }

    /**
     * No setup is done here.
     */
    override fun init(context: Context) {

    }
}
