/*
 * Follow-request reply handler for the 1v1 room: on success it hides the follow view, shows a
 * "follow succeeded" toast and broadcasts a status event.
 */
package cn.lansarex.chatroommodule.viewModels

import android.view.View
import cn.lansarex.commlib.event.StatusEvent
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * 关注
 */
class OneOnOneFollowCallback constructor(private var view: View, private var vm: ChatRoomMasquerade1v1VM) : BaseResponseObserver<String>()
{
    override fun onSuccess(o: String?)
    {
        view.visibility = View.GONE
        ToastUtils.showToast(vm.context, "关注成功")

        // Subscribers to the default EventBus receive StatusEvent(true) after the follow succeeds.
        EventBus.getDefault().post(StatusEvent(true))
    }

    override fun showMessage(code: Int, message: String)
    {
        // The follow view stays visible on error.
        super.showMessage(code, message)
    }
}
