/*
 * Declares the beauty-effect service: a settings dialog, and binding a TXCloudVideoView as its
 * preview.
 */
package cn.lansarex.gates.xmagic

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.tencent.rtmp.ui.TXCloudVideoView

interface IBeautifyService : IProvider {
    fun showBeautifyDialog(fragmentActivity: FragmentActivity, isBeauty: Boolean = true, isVisible: Boolean = true)
    fun attachPreview(mTxCloudVideoView: TXCloudVideoView)
}
