/*
 * Shows a transparent top dialog with switch, report, hang-up and camera-state actions, and
 * forwards each tap to a `TopMoreListener`. When the user's gender equals `Gender.Woman`, a
 * coroutine reads the remote call config and may reveal the camera-state row. The icon and label
 * of that row follow the `cameraOn` value given at construction. Every click ends by dismissing
 * the dialog, and the dialog fades in while the base show animation runs.
 */
package cn.lansarex.call.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import cn.lansarex.call.R
import cn.lansarex.call.databinding.CallVideoTopMoreDialogBinding
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import com.quavivex.base.ext.setCompoundDrawable
import com.quavivex.base.ui.dialog.binding.TopBindingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VideoTopMoreDialog(
    private val cameraOn: Boolean,
    private val topListener: TopMoreListener,
) : TopBindingDialog<CallVideoTopMoreDialogBinding>(), CoroutineScope by MainScope() {

    interface TopMoreListener {
        fun onSwitch()
        fun onReport()
        fun onHangUp()
        fun onCameraToggle()
    }

    override fun onBindView(activity: Activity, binding: CallVideoTopMoreDialogBinding) {
        // For any other gender this block is skipped, so the camera row keeps whatever visibility
        // the layout gives it.
        if (UserManager.getInstance().gender == Gender.Woman.gender) {
            launch {
                // If the config or the `callOpenCamera` section is null, or the flag is anything
                // but true, the row's visibility is left unchanged.
                val callConfig = AppMemory.getApolloBasicConfig()?.callOpenCamera
                if (callConfig?.showTopMoreCameraIcon == true) {
                    binding.cameraStateText.visibility = View.VISIBLE
                    // The row shows the current state rather than the action: `cameraOn` false
                    // gives the closed icon with "摄像头关闭", and true gives the open icon with
                    // "摄像头已开".
                    if (!cameraOn) {
                        binding.cameraStateText.setCompoundDrawable(drawableRes = R.mipmap.call_video_top_camera_close)
                        binding.cameraStateText.text = "摄像头关闭"
                    } else {
                        binding.cameraStateText.setCompoundDrawable(drawableRes = R.mipmap.call_video_top_camera_open)
                        binding.cameraStateText.text = "摄像头已开"
                    }
                }
            }
        }
        // The root is bound as well, so a tap outside the four actions also reaches
        // `dispatchClick`; no id matches, and the only result is dismissal.
        bindClickListeners(binding.root,
            binding.switchText, binding.reportText, binding.hangUpText, binding.cameraStateText)
    }

    override fun dispatchClick(view: View?) {
        when (view?.id) {
            R.id.tvSwitch -> topListener.onSwitch()
            R.id.tvReport -> topListener.onReport()
            R.id.tvHangUp -> topListener.onHangUp()
            R.id.ivCameraState -> topListener.onCameraToggle()
        }
        // This runs after any listener call, so each handled tap, including one on the root,
        // closes the dialog.
        dismissWithAnimation(false)
    }

    override fun animateShow(group: View, view: View, offset: Int, onAnimEnd: () -> Unit) {
        // The alpha starts at 0 and fades to 1 over 200 ms, running alongside the base class
        // animation started just below.
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(200).start()
        super.animateShow(group, view, offset, onAnimEnd)
    }

    override fun getBackgroundColor() = Color.TRANSPARENT
}
