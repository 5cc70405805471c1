/*
 * Serves the beautify interface by opening a new VideoBeautyDialog configured from the caller's
 * flags. init keeps no state, so every call builds its own dialog instance.
 */
package com.telderex.module_boy_beautify.provider

import android.content.Context

import androidx.fragment.app.FragmentActivity

import cn.lansarex.gates.xmagic.IBeautifyService

import com.tencent.rtmp.ui.TXCloudVideoView
import com.telderex.module_boy_beautify.dialog.VideoBeautyDialog

class BoyBeautifyServiceImpl : IBeautifyService {

    override fun init(context: Context) {

    }


    override fun showBeautifyDialog(activity: FragmentActivity, cancelable: Boolean, dismissOnOutsideTouch: Boolean) {
        // apply sets both flags before showInActivity attaches the dialog to the given activity.
        VideoBeautyDialog().apply {
            setDismissOnOutsideTouch(dismissOnOutsideTouch)
            setCancelable(cancelable)
        }.showInActivity(activity)
    }

    override fun attachPreview(mTxCloudVideoView: TXCloudVideoView) {
      VideoBeautyDialog().getClickListener()

    }
}
