/*
 * SVGA callback for the 1v1 room's mic gift animation; when playback finishes it shows the right
 * gift bubble and schedules its hiding.
 */
package cn.lansarex.chatroommodule.viewModels

import android.view.View
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomMasquerade1v1Binding
import com.opensource.svgaplayer.SVGACallback

class MicGiftAnimationCallback(private val vm: ChatRoomMasquerade1v1VM) : SVGACallback
{
    override fun onPause()
    {
    }

    override fun onFinished()
    {
        // Both mic slots "0" and "1" must have a user, so with only one person seated the bubble
        // stays hidden.
        if (vm.queryUserInfoByMicIndex("0") != null && vm.queryUserInfoByMicIndex("1") != null)
        {
            vm.viewBinding!!.rightGiftBubbleLayout.visibility = View.VISIBLE
            if (vm.handler != null)
            {
                // 18 * 1000 gives 18000 ms, so HIDE_RANDOM_GIFT reaches the handler about 18
                // seconds after the animation ends.
                vm.handler?.sendEmptyMessageDelayed(vm.HIDE_RANDOM_GIFT, 18 * 1000)
            }
        }
    }

    override fun onRepeat()
    {
    }

    override fun onStep(frame: Int, percentage: Double)
    {

    }
}
