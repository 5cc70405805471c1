/*
 * SVGA callback run after the mutual elope animation: on finish it hides the overlay and hands the
 * mutual model to ChatRoomMasqueradeVM.
 */
package cn.lansarex.chatroommodule.viewModels

import android.view.View
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomMasqueradeBinding
import cn.lansarex.chatroommodule.models.MasqueradeMutualModel
import com.opensource.svgaplayer.SVGACallback

class MutualElopeAnimationCallback(private val vm: ChatRoomMasqueradeVM, private val model: MasqueradeMutualModel) : SVGACallback
{
    override fun onPause()
    {
    }

    override fun onFinished()
    {
        // The overlay is hidden and the background made clickable again before
        // handleAcceptElopeMsg runs, so later UI changes start from the restored screen.
        vm.viewBinding!!.rootConstraintLayout.visibility = View.GONE
        vm.viewBinding!!.backgroundSvgaImage.isClickable = true
        vm.handleAcceptElopeMsg(model)
    }

    override fun onRepeat()
    {
    }

    override fun onStep(frame: Int, percentage: Double)
    {

    }
}
