/*
 * A clickable span that is built with a position passed to BaseClickSpan. On tap, it calls
 * viewModel.loadDialogUserInfo with userId and sends a Tracker event carrying a Dataentry
 * parameter.
 */
package cn.lansarex.chatroommodule.widget

import android.view.View
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.ui.span.BaseClickSpan

class UserInfoSpan(private val position: Int, private val userId: String, private val viewModel: BaseChatRoomVM<*>) : BaseClickSpan(position) {

    override fun onClick(widget: View) {
        viewModel.loadDialogUserInfo(userId)
        Tracker.eventWithParams("", EventParams.withParam("Dataentry", ""))
    }
}
