/*
 * Shows a centered dialog with the avatar for `userId` on the left and the signed-in user's avatar
 * on the right. Tapping close only dismisses the dialog, while tapping the call view runs `onCall`
 * and then dismisses it.
 */
package cn.lansarex.call.ui.dialog

import android.app.Activity
import android.view.View
import cn.lansarex.call.R
import cn.lansarex.call.databinding.DialogEvaluateCallBinding
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.user.toSquareMiniUrl
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.binding.CenterBindingDialog

class EvaluateCallDialog(
    private val userId: String?,
    private val onCall: () -> Unit,
) : CenterBindingDialog<DialogEvaluateCallBinding>() {


    override fun onBindView(activity: Activity, binding: DialogEvaluateCallBinding) {
        super.onBindView(activity, binding)
        binding.vCallUser.setOnTouchListener(TouchFeedbackListener())
        // Both ids are sent to `dispatchClick`, and the touch-feedback listener set just above
        // gives the call view a visual response before the click arrives.
        bindClickListenersById(R.id.ivClose, R.id.vCallUser)

        binding.ifvLeftAvatar.loadImage(userId.toSquareMiniUrl())
        binding.ifvRightAvatar.loadImage(UserManager.getInstance().avatar.toSquareMiniUrl())
    }

    override fun dispatchClick(view: View?) {
        super.dispatchClick(view)
        when (view?.id) {
            R.id.ivClose -> dismiss()
            // The callback runs before `dismiss()`, so `onCall` still executes while the dialog is
            // attached.
            R.id.vCallUser -> {
                onCall.invoke()
                dismiss()
            }
        }
    }
}
