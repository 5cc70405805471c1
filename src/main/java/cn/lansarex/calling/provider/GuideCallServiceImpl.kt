package cn.lansarex.calling.provider

import android.app.Activity
import android.content.Context
import cn.lansarex.calling.ui.ChatVideoDetailsActivity
import cn.lansarex.commlib.provider.IGuideCallService

class GuideCallServiceImpl : IGuideCallService {
    /**
     * True for ChatVideoDetailsActivity and any subclass of it.
     */
    override fun isGuideCallActivity(activity: Activity): Boolean {
        return activity is ChatVideoDetailsActivity
    }

    /**
     * No setup is done here.
     */
    override fun init(context: Context) {

    }
}
