/*
 * Shows a room's user lists (muted, kicked, admins, members, mic requests, take-to-mic) and turns
 * row buttons into room actions. setRoomInfo fixes the list mode and room before binding, and
 * convert uses those values to choose each row's labels, buttons and tracking. A button tap
 * disables the button and sends an ApiClient request on the IO scheduler, with the result observed
 * on the main thread. Success goes through postMicChange, which posts the mode on the EventBus and
 * drops the row. Failure re-enables the tapped buttons through showMessage.
 */
package cn.lansarex.chatroommodule.viewModels.adapters

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.emoji.IntHolder
import cn.lansarex.chatroommodule.feature.ShowUserDialogFeature
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.VipLevelView
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * A list adapter for room user rows. It also offers the user-info dialog and load-more paging. The
 * listener is optional and is only told that a row was tapped.
 */
class RoomDialogListAdapter(private val listener: ActionListener?) :
    BaseQuickAdapter<ChatRoomUserInfoModel?, BaseViewHolder>(R.layout.item_room_dialog_list, null),
    ShowUserDialogFeature,
    LoadMoreModule {
    /**
     * Read by every request method as the target room, so it must be set before any button can be
     * tapped.
     */
    private var roomId: String? = null
    /**
     * Compared with "1", "2" and "3" to decide the invite button and the mode 5 button set.
     */
    private var roomType: String? = null
    /**
     * Taken from the adapter's context on each bind and later used by click handlers and toasts.
     */
    private var mContext: Context? = null

    // list type: 1 muted, 2 kicked, 3 admins, 4 members, 5 mic requests, 6 take-to-mic
    private var mode = 0
    /**
     * Must be called before rows are bound, because convert and every click handler read these
     * fields when they run and never cache them.
     */
    fun setRoomInfo(mode: Int, roomId: String?, roomType: String?) {
        this.mode = mode
        this.roomId = roomId
        this.roomType = roomType
    }

    /**
     * Rebinds every view on each call, because recycled holders keep whatever an earlier row set.
     * A null item leaves the holder as it was.
     */
    override fun convert(helper: BaseViewHolder, item: ChatRoomUserInfoModel?) {
        mContext = context
        if (item == null) return
        val rlDialogList = helper.getView<ViewGroup>(R.id.rl_dialog_list)
        val ivItemAvatar = helper.getView<CheeseAvatarView>(R.id.iv_item_avatar)
        val tvItemNickname = helper.getView<TextView>(R.id.tv_item_nickname)
        val tvItemId = helper.getView<TextView>(R.id.tv_item_id)
        val tvRemove = helper.getView<TextView>(R.id.tv_item_remove)
        val tvReject = helper.getView<TextView>(R.id.tv_reject)
        val tvTakeToMic = helper.getView<TextView>(R.id.tv_take_to_mic)
        val ivItemGender: TextView = helper.getView(R.id.iv_item_gender)
        val ivItemGender2: TextView = helper.getView(R.id.iv_item_gender2)
        val vipLevelView = helper.getView<VipLevelView>(R.id.vip_level_view)
        val tvItemWantSeat = helper.getView<TextView>(R.id.tv_item_want_seat)
        // Resets the label on each bind, since the mode 5 branch may have changed this recycled
        // view's text to cancel.
        tvRemove!!.setText(mContext!!.resources.getString(R.string.remove))
        val inviteButton = helper.getView<TextView>(R.id.invite)
        // The current room state is read at bind time, so the invite button only updates when the
        // row is bound again.
        val chatRoomModel: ChatRoomModel? = RoomManager.RoomStateHolder.roomLiveData.value
        // The invite button appears only in the member list (mode 4), in room type "1", for users
        // off mic, and when the room mode id is "5", "1" or "2". Every other case hides it.
        if ("1" == roomType && item?.isOffMic == true && mode == 4 && chatRoomModel != null && ("5" == chatRoomModel.roomModeId || "1" == chatRoomModel.roomModeId || "2" == chatRoomModel.roomModeId)) {
            inviteButton.setVisibility(View.VISIBLE)
            // Both branches use the same background and colour, and only the label differs.
            if (item.isInvite) {//说明被邀请过
                inviteButton.setBackgroundResource(R.drawable.background_chat_hint_button3)
                inviteButton.setTextColor(context.resources.getColor(R.color.mask_white_50))
                inviteButton.setText(R.string.have_invited)
            } else {
                inviteButton.setBackgroundResource(R.drawable.background_chat_hint_button3)
                inviteButton.setTextColor(context.resources.getColor(R.color.mask_white_50))
                inviteButton.setText(R.string.ask_for_mic)
            }
            // The tag carries the row model, because inviteUser receives only the clicked view.
            inviteButton.setTag(item)
            inviteButton.setOnClickListener(this::inviteUser)
        } else {
            inviteButton.setVisibility(View.GONE)
        }
        ivItemAvatar.setAvatarUrl(item.avatar)
        // A row tap opens the user dialog on a main-thread coroutine and tells the listener at
        // once, without waiting for the dialog.
        rlDialogList.setOnClickListener {
            GlobalScope.launch(Dispatchers.Main) {
                showUserInfoDialogFromFeature(item.id)
            }
            listener?.onAction()
            val eventParams = EventParams()
            // Row-tap tracking is sent only for modes 1 to 4. Modes 5 and 6 send none.
            when (mode) {
                1 -> {
                    eventParams.put("Dataentry", "禁言名单")
                    Tracker.eventWithParams("YphnkIOmPjy18UsB", eventParams)
                }
                2 -> {
                    eventParams.put("Dataentry", "踢出名单")
                    Tracker.eventWithParams("YphnkIOmPjy18UsB", eventParams)
                }
                3 -> {
                    eventParams.put("Dataentry", "管理员列表")
                    Tracker.eventWithParams("YphnkIOmPjy18UsB", eventParams)
                }
                4 -> {
                    eventParams.put("Dataentry", "成员列表")
                    Tracker.eventWithParams("YphnkIOmPjy18UsB", eventParams)
                }
            }
        }
        tvItemNickname.setText(item.nickName)
        // Lists other than muted and kicked show a role line. Muted and kicked show the user's
        // suid instead.
        if (mode != 1 && mode != 2) {
            val isBaoRen = item.isBaoRen
            val roomRole = item.roomRole
            val micIndex = item.micIndex
            var position = ""
            // Builds a seat prefix. micIndex "0" gives role8 plus "/", another non-empty index
            // gives role7 plus "/" unless isBaoRen, and an empty index gives no prefix. Example:
            // micIndex "3", isBaoRen false, roomRole "2" shows role7 + "/" + role2.
            if (!TextUtils.isEmpty(micIndex)) {
                if (TextUtils.equals("0", micIndex)) {
                    position = mContext!!.resources.getString(R.string.role8) + "/"
                } else if (!isBaoRen) {
                    position = mContext!!.resources.getString(R.string.role7) + "/"
                }
            }
            // Role "1" ignores the seat prefix. Roles "2" to "5" prepend it.
            if ("1" == roomRole) {
                tvItemId.setText(mContext!!.resources.getString(R.string.role1))
                tvItemId.setTextColor(context.resources.getColor(R.color.color_9362FF))
            } else if ("2" == roomRole) {
                tvItemId.setText(position + mContext!!.resources.getString(R.string.role2))
                tvItemId.setTextColor(context.resources.getColor(R.color.color_9362FF))
            } else if ("3" == roomRole) {
                tvItemId.setText(position + mContext!!.resources.getString(R.string.role3))
                tvItemId.setTextColor(context.resources.getColor(R.color.color_9362FF))
            } else if ("4" == roomRole) {
                tvItemId.setText(position + mContext!!.resources.getString(R.string.role4))
                tvItemId.setTextColor(context.resources.getColor(R.color.color_9362FF))
            } else if ("5" == roomRole) {
                tvItemId.setText(position + mContext!!.resources.getString(R.string.role5))
                tvItemId.setTextColor(context.resources.getColor(R.color.color_9362FF))
            } else {
                // Any other role shows role6 when there is no mic index or isBaoRen is set, and
                // role7 otherwise, in the grey colour.
                tvItemId.setText(
                    mContext!!.resources.getString(
                        if (TextUtils.isEmpty(micIndex) || isBaoRen) R.string.role6 else R.string.role7
                    )
                )
                tvItemId.setTextColor(context.resources.getColor(R.color.mask_white_50))
            }
        } else {
            tvItemId.setText("ID：" + item.suid)
        }
        // INVISIBLE keeps the button's space in the member list. The mode 5 and 6 branches below
        // override this visibility.
        if (mode == 4) tvRemove!!.setVisibility(View.INVISIBLE) else tvRemove!!.setVisibility(
            View.VISIBLE
        )
        // In the mic-request list, the wanted seat number is formatted into the label. With no
        // micIndex, the label is shown without new text.
        if (mode == 5) {
            if (!TextUtils.isEmpty(item.micIndex)) {
                val response = mContext!!.resources.getString(R.string.room_mic_want_seat_num)
                val content = String.format(response, item.micIndex)
                tvItemWantSeat.setText(content)
            }
            tvItemWantSeat.setVisibility(View.VISIBLE)
        } else {
            tvItemWantSeat.setVisibility(View.GONE)
        }
        if (mode == 5) {
            // Room types "1" to "3" get reject and take-to-mic buttons. Other types show only a
            // cancel button, and only on the current user's own row.
            if ("1" == roomType || "2" == roomType || "3" == roomType) {
                tvRemove!!.setVisibility(View.GONE)
                tvReject!!.setVisibility(View.VISIBLE)
                tvTakeToMic!!.setVisibility(View.VISIBLE)
            } else {
                if (TextUtils.equals(item.id, UserManager.getInstance().userId)) {
                    tvRemove!!.setVisibility(View.VISIBLE)
                } else {
                    tvRemove!!.setVisibility(View.GONE)
                }
                tvRemove!!.setText(mContext!!.resources.getString(R.string.cancel))
                tvReject!!.setVisibility(View.GONE)
                tvTakeToMic!!.setVisibility(View.GONE)
            }
        } else if (mode == 6) {
            tvRemove!!.setVisibility(View.GONE)
            tvReject!!.setVisibility(View.GONE)
            tvTakeToMic!!.setVisibility(View.VISIBLE)
        }
        // Gender "1" shows the age in the first view, and any other value shows it in the second.
        if ("1" == item.gender) {
            ivItemGender.visibility = View.VISIBLE
            ivItemGender.text = item.age
        } else {
            ivItemGender2.text = item.age
            ivItemGender2.visibility = View.VISIBLE
        }
        // Each request hands its row's model to postMicChange, so it removes the row that was
        // tapped. The button stays disabled after a tap and is enabled again only by a failed request.
        tvRemove!!.setOnClickListener { v ->
            if (mode == 5) {
                // A cancel tap is recognised by comparing the label with the cancel string, which
                // is set only in the mode 5 branch for other room types.
                if (TextUtils.equals(
                        tvRemove!!.getText().toString(),
                        mContext!!.resources.getString(R.string.cancel)
                    )
                ) {
                    cancelMicSeat(item, tvRemove)
                    tvRemove!!.setClickable(false)
                    return@setOnClickListener
                }
            }
            // Modes 4 and 6, and mode 5 taps that are not cancel, do nothing here.
            when (mode) {
                1 -> {
                    forbidSpeech(item, tvRemove)
                    tvRemove!!.setClickable(false)
                    Tracker.event("MnxFCTcD5QtwRuOV")
                }
                2 -> {
                    kickOut(item, tvRemove)
                    tvRemove!!.setClickable(false)
                    Tracker.event("pNQARx68wieb8BaZ")
                }
                3 -> {
                    setAdmin(item, tvRemove)
                    tvRemove!!.setClickable(false)
                    Tracker.event("aZzr9KDUaAAseUC8")
                }
            }
        }
        // Taking oneself to mic is refused before any request is sent.
        tvTakeToMic!!.setOnClickListener { v ->
            if (item.id == UserManager.getInstance().userId) {
                ToastUtils.showToast("不可以抱自己上麦")
                return@setOnClickListener
            }
            // Both buttons stay disabled until takeToMic's failure path enables them again.
            takeToMic(item, tvReject, tvTakeToMic)
            tvReject!!.setClickable(false)
            tvTakeToMic!!.setClickable(false)
        }
        // Reject sends removeAdmin with this row's model and locks both mic buttons until it
        // fails.
        tvReject!!.setOnClickListener {
            Tracker.event("7u4oSizLWOy2QY81")
            removeAdmin(item, tvReject, tvTakeToMic)
            tvReject!!.setClickable(false)
            tvTakeToMic!!.setClickable(false)
        }
    }

    /**
     * Posts the current mode on the EventBus, then removes the row of [item].
     */
    private fun postMicChange(item: ChatRoomUserInfoModel) {
        // Subscribers receive the list mode that changed.
        val intHolder = IntHolder()
        intHolder.value = mode
        EventBus.getDefault().post(intHolder)
        // The row is removed by model, so this works only while the same instance is still in the
        // list.
        remove(item)
    }

    /**
     * Reached through the invite button's listener. The view's tag must hold a
     * ChatRoomUserInfoModel, or the cast throws.
     */
    private fun inviteUser(view: View) {
        // A count of zero or less stops the invite with a toast before any request is sent.
        if (RoomSeatManager.getOccupiedMicCount() <= 0) {
            ToastUtils.makeToast(mContext, "当前房间已无空麦位").show()
            return
        }
        val model = view.tag as ChatRoomUserInfoModel

        // An already-invited user is ignored without a toast or tracking.
        if (model.isInvite) {
            return
        }
        var params = EventParams()
        params.put("Invitationtrigger","成员列表")
        Tracker.eventWithParams("KanDPGDzlsP1iILd", params)

        // micIndex is added only when present, so the request carries just roomId and targetUserId
        // for users with no seat.
        val map: MutableMap<String, Any?> = HashMap(8)
        map["roomId"] = roomId
        map["targetUserId"] = model.id
        if (!TextUtils.isEmpty(model.micIndex)) {
            map["micIndex"] = model.micIndex
        }
        val resultParams = EventParams()
        // The request goes through setRoomBackground, and its result is handled by InviteCallback.
        ApiClient.getInstance().setRoomBackground(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InviteCallback(model, this, params, resultParams))
    }

    /**
     * A nested class rather than an inner one, so it reaches the adapter through the adapter
     * argument.
     */
    class InviteCallback(
        val model: ChatRoomUserInfoModel,
        val adapter: RoomDialogListAdapter,
        val params: EventParams,
        val resultParams: EventParams
    ) : BaseResponseObserver<EmptyModel>() {
        override fun onSuccess(data: EmptyModel?) {

            // Marks the model and rebinds only its row, so convert redraws the invite button from
            // the updated model.
            model.inviteStatus = 1
            adapter.notifyItemChanged(adapter.getItemPosition(model))
            ToastUtils.showToast("邀请成功")
            resultParams.put("Invitationstatus","邀请成功")
            Tracker.eventWithParams("wJ2tyz8PvQhq4hhN", resultParams)
        }

        /**
         * Keeps the base message handling, then records the failure in the same result params used
         * on success.
         */
        override fun showMessage(code: Int, message: String) {
            super.showMessage(code, message)
            resultParams.put("Invitationstatus","邀请失败")
            Tracker.eventWithParams("wJ2tyz8PvQhq4hhN", resultParams)
        }

    }

    /**
     * Mode 1 action. On success the row is dropped through postMicChange. On failure the remove
     * button is made clickable again.
     */
    private fun forbidSpeech(item: ChatRoomUserInfoModel, tvRemove: TextView) {
        ApiClient.getInstance().forbidUserSpeech(roomId, item.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                override fun onSuccess(model: EmptyModel?) {
                    postMicChange(item)
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    tvRemove!!.isClickable = true
                }
            })
    }

    /**
     * Mode 2 action, with the same success and failure handling as forbidSpeech.
     */
    private fun kickOut(item: ChatRoomUserInfoModel, tvRemove: TextView) {
        ApiClient.getInstance().kickUser(roomId, item.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                override fun onSuccess(model: EmptyModel?) {
                    postMicChange(item)
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    tvRemove!!.isClickable = true
                }
            })
    }

    /**
     * Mode 3 action, sent through setRoomTheme with roomId and targetUserId.
     */
    private fun setAdmin(item: ChatRoomUserInfoModel, tvRemove: TextView) {
        val map = HashMap<String, Any?>()
        map["roomId"] = roomId
        map["targetUserId"] = item.id
        ApiClient.getInstance().setRoomTheme(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                override fun onSuccess(model: EmptyModel?) {
                    postMicChange(item)
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    tvRemove!!.isClickable = true
                }
            })
    }

    /**
     * Used by the reject button. It sends the same request as setAdmin but re-enables both mic
     * buttons on failure, since the reject handler disables both.
     */
    private fun removeAdmin(item: ChatRoomUserInfoModel, tvReject: TextView, tvTakeToMic: TextView) {
        val map = HashMap<String, Any?>()
        map["roomId"] = roomId
        map["targetUserId"] = item.id
        ApiClient.getInstance().setRoomTheme(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                override fun onSuccess(model: EmptyModel?) {
                    postMicChange(item)
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    tvReject!!.isClickable = true
                    tvTakeToMic!!.isClickable = true
                }
            })
    }

    /**
     * Mode 5 cancel action. It sends roomId and targetUserId through setRoomSeat.
     */
    private fun cancelMicSeat(item: ChatRoomUserInfoModel, tvRemove: TextView) {
        val map = HashMap<String, Any?>()
        map["roomId"] = roomId
        map["targetUserId"] = item.id
        ApiClient.getInstance().setRoomSeat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                override fun onSuccess(model: EmptyModel?) {
                    postMicChange(item)
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    tvRemove!!.isClickable = true
                }
            })
    }

    /**
     * Returns without a request for a null item. Otherwise it sends the room, the target and any
     * micIndex through setRoomNotice.
     */
    private fun takeToMic(item: ChatRoomUserInfoModel?, tvReject: TextView, tvTakeToMic: TextView) {
        if (item == null) return
        val params = EventParams()
        val map = HashMap<String, Any?>()
        map["roomId"] = roomId
        map["targetUserId"] = item.id
        if (!TextUtils.isEmpty(item.micIndex)) {
            map["micIndex"] = item.micIndex
        }
        ApiClient.getInstance().setRoomNotice(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>() {
                // After removing the row, success tracking is chosen by mode. Mode 5 sends a fresh
                // params object, mode 6 fills the shared one, and other modes send nothing.
                override fun onSuccess(model: EmptyModel?) {
                    postMicChange(item)

                    if (mode == 5) {
                        Tracker.eventWithParams("QXyveD68wqYBox7o", EventParams().put("Holdstate","上麦成功"))

                    } else if (mode == 6) {
                        params.put("Holdstate", "上麦成功")
                        Tracker.eventWithParams("J8smGdwLyTec8ZkL", params)
                    }
                }

                // Failure re-enables both buttons locked by the take or reject tap, then records
                // failure for modes 5 and 6.
                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                    tvTakeToMic!!.isClickable = true
                    tvReject!!.isClickable = true

                    if (mode == 5) {
                        Tracker.eventWithParams("QXyveD68wqYBox7o", EventParams().put("Holdstate","上麦失败"))

                    } else if (mode == 6) {
                        params.put("Holdstate", "上麦失败")
                        Tracker.eventWithParams("J8smGdwLyTec8ZkL", params)
                    }
                }
            })
    }

    /**
     * Implemented by the host to react when a row is tapped.
     */
    interface ActionListener {
        fun onAction()
    }

}
