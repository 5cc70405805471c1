/*
 * Hosts a gift panel from IGiftService on a chat screen and forwards its send clicks to a
 * host-supplied SendCallback. Panel clicks and backpack clicks both go through sendIMGift. It
 * awaits sendGiftSuspend in a coroutine tied to the fragment's view, sets the panel's send-click
 * status back to true, then may call the non-suspending sendGift. The chat info comes from the
 * arguments written by newInstance, and its id is handed to the panel. When the view is destroyed,
 * the panel's listeners are replaced with no-op ones.
 */
package cn.lansarex.chat.im.message.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.lansarex.chat.R
import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.gift.AbsGiftView
import cn.lansarex.gates.gift.GiftClickListener
import cn.lansarex.gates.gift.GiftHideListener
import cn.lansarex.gates.gift.IGiftService
import com.quavivex.base.data.LifecycleEventBus
import com.quavivex.base.ext.launchOnView
import com.quavivex.base.log.AppLogger

class MessageGiftFragment : Fragment(), GiftClickListener {

    interface SendCallback {
        fun sendGift(model: GiftIconDetailModel?, fromPackage: Boolean)
        suspend fun sendGiftSuspend(model: GiftIconDetailModel?, fromPackage: Boolean): Boolean
    }

    /**
     * Assigned by the host. While it is null, every suspend send counts as failed and the sendGift
     * fallback does nothing.
     */
    var listener: SendCallback? = null
    private var giftView: AbsGiftView? = null
    private var chatInfo: ChatInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_message_gift, container, false) as ViewGroup
        // The trailing string is a source label handed to the panel as-is.
        giftView = LinkHelper.provide<IGiftService>()
            ?.createGiftView(requireContext(), this, "聊天 - 聊天页 - 礼物面板")
        view.addView(giftView)
        giftView?.setOnGiftClickListener(this)
        giftView?.visibility = View.VISIBLE
        chatInfo =
            arguments?.getSerializable(ARG_CHAT_INFO) as? ChatInfo
        // If the arguments hold no chat info, the panel gets an empty id.
        giftView!!.setGiftViewInfo(chatInfo?.id ?: "")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle. Only this action with a String payload plays the gift
        // animation, always with a count of 1.
        LifecycleEventBus.register(
            viewLifecycleOwner.lifecycle,
            object : LifecycleEventBus.EventListener {
                override fun onEvent(action: String, data: Any?) {
                    AppLogger.log("action = $action  data = $data")
                    // Events with any other action, a null payload or a non-String payload are
                    // ignored.
                    if (action == "EVENT_SEND_PACKAGE_GIFT" && data != null) {
                        val id = data as? String
                        if (id != null) {
                            giftView?.showGiftAnimation(id, 1)
                        }
                    }
                }
            },
            "EVENT_SEND_PACKAGE_GIFT"
        )
    }

    override fun OnGiftViewSendBtnClick(
        giftModel: GiftIconDetailModel,
        userList: List<GiftRecipient>
    ) {
        sendIMGift(giftModel, false)
    }

    override fun OnPackageViewSendBtnClick(
        backpackModel: BackpackModel,
        micUserIdList: List<GiftRecipient>
    ) {
        // Converts a backpack item into a GiftIconDetailModel so both send paths share sendIMGift.
        // The asset id is turned into text, e.g. 1024 becomes "1024".
        val model = GiftIconDetailModel()
        model.id = backpackModel.assetsId.toString()
        model.name = backpackModel.name
        model.backAgeCount = backpackModel.count
        model.iconUrl = backpackModel.iconImageUrl
        sendIMGift(model, true)
    }

    fun sendIMGift(model: GiftIconDetailModel?, fromPackage: Boolean) {
        if (model == null) return
        // If the view is already gone, view is null and nothing is sent at all.
        view?.launchOnView {
            // A missing listener yields false, so the failure branch below runs.
            val success = listener?.sendGiftSuspend(model, fromPackage) ?: false
            // Runs after every attempt, whether it succeeded or failed.
            giftView?.setSendClickStatus(true)
            if (success) {
                // Only backpack sends report a success count, always 1.
                if (fromPackage) {
                    giftView?.setSendSuccessCount(1)
                }
            } else {
                // On failure the model is flagged through setmIsPrice(true) before the fallback
                // check below.
                model.setmIsPrice(true)
            }
            // Runs whatever the suspend result was, but only for models whose hitCount is 0 and
            // whose type is not 4. A backpack model built above keeps the default values for both
            // fields.
            if (model.hitCount == 0 && model.type != 4) {
                listener?.sendGift(model, fromPackage)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later clicks or hide events from the panel no longer reach this fragment once its view
        // is gone.
        giftView?.setOnGiftClickListener(object : GiftClickListener { override fun OnGiftViewSendBtnClick(giftInfo: GiftIconDetailModel, toUserList: List<GiftRecipient>) {}; override fun OnPackageViewSendBtnClick(packageInfo: BackpackModel, toUserList: List<GiftRecipient>) {} })
        giftView?.setGiftHideListener(object : GiftHideListener { override fun onGiftHide() {} })
    }

    companion object {
        /**
         * The chat info travels in the arguments, so it survives the fragment being recreated.
         */
        fun newInstance(chatInfo: ChatInfo): MessageGiftFragment =
            MessageGiftFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CHAT_INFO, chatInfo)
                }
            }

        private const val ARG_CHAT_INFO: String = "chatInfo"
    }
}
