/*
 * Lists the users who are online in a chat room with paged loading, showing avatar, name, gender,
 * noble, charm and wealth badges on each row. In room types "1" and "2", users who are off the mic
 * also get an invite button. Tapping it checks for free seats, logs a tracking event and sends the
 * request. InviteCallback then either marks the user invited and refreshes that row, or logs the
 * failure. roomInfo supplies the room mode, the id compared against each user and the free seat
 * count.
 */
package cn.lansarex.chatroommodule.viewModels.adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.models.ChatRoomUserOnListModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.VipTurnUtils
import cn.lansarex.commlib.utils.ImageLoader2
import cn.lansarex.commlib.utils.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setImageRes

import java.util.HashMap

class UserOnLineListAdapter(
    private val roomId: String,
    private val roomType: String?,
    private var roomInfo: ChatRoomUserOnListModel?
) :
    BaseQuickAdapter<ChatRoomUserInfoModel, BaseViewHolder>(R.layout.item_user_on_line_liat, null),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ChatRoomUserInfoModel) {
        val imUserAvatar = helper.getViewOrNull<ImageView>(R.id.imUserAvatar)
        if (imUserAvatar != null) {
            imUserAvatar.loadImage(item.avatar)
        }
        helper.getViewOrNull<TextView>(R.id.tvName)?.let {
            it.text = item.nickName
        }
        val gender = helper.getViewOrNull<ImageView>(R.id.imGender)
        // Gender "1" shows the male icon and any other numeric value shows the female one; an
        // empty gender leaves the icon as it was.
        if (!TextUtils.isEmpty(item.gender)) {
            if (item.gender.toInt() == 1) {
                gender?.setImageRes(R.mipmap.male_icon)
            } else {
                gender?.setImageRes(R.mipmap.female_icon)
            }
        }
        val imMember = helper.getViewOrNull<ImageView>(R.id.imMember)
        // Visibility is set in both branches because holders are reused, so a row must not keep
        // the badge of an earlier user.
        if (TextUtils.isEmpty(item.nobleIcon)) {
            imMember?.visibility = View.GONE
        } else {
            imMember?.visibility = View.VISIBLE
            imMember?.loadImage(item.nobleIcon)
        }

        // A missing wealth or charm record counts as level 0, which shows the default cf_ml_0
        // badge instead of loading an icon.
        val userWealthLevel = item.userWealth?.level?.toString() ?: "0"
        val userCharmLevel = item.userCharm?.level ?: 0
        if (userCharmLevel == 0) {
            helper.getViewOrNull<ImageView>(R.id.imCharm)
                ?.setImageDrawable(context.resources.getDrawable(R.mipmap.cf_ml_0))
        } else {
            ImageLoader2.getInstance()
                .load(
                    context, helper.getViewOrNull<ImageView>(R.id.imCharm),
                    VipTurnUtils.charmLevelToIcon(
                        userCharmLevel,
                        item.gender,
                        context
                    )
                )
        }
        val imWealth = helper.getViewOrNull<ImageView>(R.id.imWealth)
        if (TextUtils.equals(userWealthLevel, "0") || TextUtils.isEmpty(userWealthLevel)) {
            imWealth?.background = context.resources.getDrawable(R.mipmap.cf_ml_0)
        } else {
            ImageLoader2.getInstance()
                .load(
                    context,
                    imWealth,
                    VipTurnUtils.wealthLevelToIcon(userWealthLevel.toInt(), context)
                )
        }

        val invite = helper.getView<TextView>(R.id.invite)
        // The button shows only when the room type is "1" or "2", the user is off the mic, the
        // mode is "5", "1", "2" or "10", and the ids differ. For example, type "2", mode "10", off
        // mic and a different id give a visible button.
        if ((roomType == "1" || roomType == "2") && item.isOffMic) {
            when (roomInfo?.roomModeId) {
                "5", "1", "2", "10" -> {}
                else -> {
                    invite.visibility = View.GONE
                    return
                }
            }
            // With roomInfo null the right side becomes the string "null", so no real id matches
            // and the button stays visible.
            if (item.id == roomInfo?.id.toString()) {
                invite.visibility = View.GONE
                return
            } else {
                invite.visibility = View.VISIBLE
            }

            // Users who are already invited get a grey style, and inviteUser also ignores taps on
            // them.
            if (item.isInvite) {
                invite.setBackgroundResource(R.drawable.background_chat_hint_button3)
                invite.setTextColor(context.resources.getColor(R.color.color_999999))
                invite.setText(R.string.have_invited)
            } else {
                invite.setBackgroundResource(R.drawable.radis_50_solide_9362ff)
                invite.setTextColor(context.resources.getColor(R.color.white_FFFFFF))
                invite.setText(R.string.ask_for_mic)
            }

            // The model travels in the tag, so the shared click handler knows which user was
            // tapped.
            invite.tag = item
            invite.setOnClickListener { inviteUser(it) }
        } else {
            invite.visibility = View.GONE
        }
    }

    private fun inviteUser(view: View) {
        // A null roomInfo or micCount counts as zero free seats, so the request is refused with a
        // toast.
        if ((roomInfo?.micCount ?: 0) <= 0) {
            ToastUtils.makeToast(context, "当前房间已无空麦位").show()
            return
        }

        val model = view.tag as ChatRoomUserInfoModel
        if (model.isInvite) {
            return
        }

        val clickParams = EventParams()
        clickParams.put("Invitationtrigger", "成员列表")
        Tracker.eventWithParams("KanDPGDzlsP1iILd", clickParams)

        // micIndex is sent only when the user has one, while roomId and targetUserId are always
        // included.
        val map = HashMap<String, Any>(8)
        map["roomId"] = roomId
        map["targetUserId"] = model.id
        if (!model.micIndex.isNullOrEmpty()) {
            map["micIndex"] = model.micIndex
        }

        val resultParams = EventParams()

        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the callback touches the adapter.
        ApiClient.getInstance().setRoomBackground(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(InviteCallback(model, this, clickParams, resultParams))
    }

    /**
     * Holds the tapped model and the adapter so the result can update that row; inviteParams
     * collects the status for the result event.
     */
    class InviteCallback(
        private val model: ChatRoomUserInfoModel,
        private val adapter: UserOnLineListAdapter,
        private val params: EventParams,
        private val inviteParams: EventParams
    ) : BaseResponseObserver<EmptyModel>() {
        override fun onSuccess(result: EmptyModel?) {
            // Marks the model with inviteStatus 1 and rebinds its row so convert redraws it.
            model.inviteStatus = 1

            adapter.notifyItemChanged(adapter.getItemPosition(model))
            ToastUtils.showToast("邀请成功")
            inviteParams.put("Invitationstatus", "邀请成功")
            Tracker.eventWithParams("wJ2tyz8PvQhq4hhN", inviteParams)
        }

        override fun showMessage(code: Int, msg: String) {
            // Keeps the base handling of the error message, then reports the failed status under
            // the same event id as success.
            super.showMessage(code, msg)
            inviteParams.put("Invitationstatus", "邀请失败")
            Tracker.eventWithParams("wJ2tyz8PvQhq4hhN", inviteParams)
        }
    }
}
