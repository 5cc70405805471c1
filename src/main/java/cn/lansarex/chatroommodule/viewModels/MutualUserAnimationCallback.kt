/*
 * SVGA callback for a mutual-match user animation: on finish it starts automatic room matching,
 * but only for the device's own user.
 */
package cn.lansarex.chatroommodule.viewModels

import android.text.TextUtils
import cn.lansarex.chatroommodule.models.MasqueradeMutualModel
import cn.lansarex.commlib.manager.UserManager
import com.opensource.svgaplayer.SVGACallback

class MutualUserAnimationCallback(private val user: MasqueradeMutualModel.User?, private val vm: ChatRoomMasqueradeVM) : SVGACallback
{
    override fun onPause()
    {
    }

    override fun onFinished()
    {
        // A null user means there is no one to match, so the callback ends without acting.
        if (user == null)
        {
            return
        }
        // Compares with UserManager's current user id, so another user's animation ending does not
        // start matching here.
        if (TextUtils.equals(user.userId, UserManager.getInstance().userId))
        {
            vm.autoMatchRoom()
        }
    }

    override fun onRepeat()
    {
    }

    override fun onStep(frame: Int, percentage: Double)
    {

    }
}
