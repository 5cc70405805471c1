/*
 * Shows the local camera preview through the shared TRTC instance with the beautify panel over it.
 * initView starts the preview, then asks the optional beautify service to show its dialog and
 * attach to the same video view. onStop and onRestart stop and start the preview as the screen is
 * hidden and shown again.
 */
package cn.lansarex.minemodule.views

import cn.lansarex.gates.LinkHelper
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivityBeautifySettingsBinding
import cn.lansarex.minemodule.viewModels.BeautifySettingsVM
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.ui.dialog.dismissTopDialog
import com.tencent.trtc.TRTCCloud

class BeautifySettingsActivity :
    BaseMvvmActivity<ActivityBeautifySettingsBinding, BeautifySettingsVM>() {

    override fun initView() {
        super.initView()

        binding.viewModel = viewModel
        // The true argument selects the front camera, and the same video view is then handed to
        // the beautify service below.
        TRTCCloud.sharedInstance(this).startLocalPreview(true, binding.txCloudVideoView)

        LinkHelper.getBeautifyService()
            ?.showBeautifyDialog(this, false, false)
        LinkHelper.getBeautifyService()
            ?.attachPreview(binding.txCloudVideoView)
    }

    override fun onViewClick(viewId: Int) {
        super.onViewClick(viewId)

        if (viewId == R.id.ivBack) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onRestart. onStart is not overridden, so the first preview comes from
        // initView.
        TRTCCloud.sharedInstance(this).stopLocalPreview()
    }

    override fun onRestart() {
        super.onRestart()
        TRTCCloud.sharedInstance(this).startLocalPreview(true, binding.txCloudVideoView)
    }

    override fun onBackPressed() {
        // When dismissTopDialog returns true the whole activity finishes; otherwise the default
        // back handling runs.
        if (dismissTopDialog()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }
}
