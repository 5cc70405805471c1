/*
 * Renders one seat of a party room's mic row. bindMic stores a RoomMicModel and fills in the
 * avatar, aperture, name, role tag and status, then calls updateHeartbeat and updateTopGift. Those
 * two read the stored model along with shared room state (RoomManager.RoomStateHolder and
 * RoomSeatManager.maxGiftMap), and they can be called again later on their own. setAudioVolume
 * drives a ripple SVGA whose parsed entity is kept on this view and on the parent's R.id.svga tag,
 * so sibling seats share one decode. playEmoji inflates an emoji view on first use and, for one
 * command prefix, shows only the digit layer that matches the result.
 */
package cn.lansarex.chatroommodule.widget

import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.RoomPartySeatViewBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.utils.ImageLoader2
import cn.lansarex.commlib.utils.NumberUtils
import cn.lansarex.commlib.svga.SvgaPlayerHolder
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.bindHeartbeat
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.hideOnFinish

class PartySeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Created from binding.emojiStub on the first playEmoji call and null until then.
     */
    private var emojiSvgaImageView: SVGAImageView? = null
    private var roomMicListener: RoomMicListener? = null
    /**
     * Set by bindMic and read by updateHeartbeat, updateTopGift and setRoomMaxGiftList. Called
     * before bindMic, those methods change visibility at most.
     */
    private var roomMicModel: RoomMicModel? = null
    /**
     * The parsed ripple animation. Once it is set, startWaveAnimation only restarts playback.
     */
    private var videoItem: SVGAVideoEntity? = null
    /**
     * The comparison is strict: a volume of 9 starts the ripple and 8 stops it.
     */
    private val VOLUME_THRESHOLD = 8

    /**
     * Wraps emojiSvgaImageView and is built in the same first playEmoji call.
     */
    private var emojiPlayer: SvgaPlayerHolder? = null

    /**
     * Property initializers run in declaration order, so the binding exists before the init block
     * registers the ripple callback.
     */
    val binding: RoomPartySeatViewBinding =
        RoomPartySeatViewBinding.inflate(LayoutInflater.from(context), this)
    init {
        // When a ripple run ends, hideOnFinish is applied to the ripple view; the other callbacks
        // do nothing.
        binding.rippleAnimation.setCallback(object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() {
                hideOnFinish(binding.rippleAnimation)
            }

            override fun onRepeat() {}
            override fun onStep(
                p0: Int,
                p1: Double
            ) {
            }
        })
    }

    /**
     * 音量
     *
     * @param volume
     */
    fun setAudioVolume(volume: Int) {
        // Runs on every volume report. Loud reports keep the ripple visible and running, and quiet
        // ones hide and stop it immediately.
        if (volume > VOLUME_THRESHOLD) {
            // 播放
            binding.rippleAnimation.setVisibility(VISIBLE)
            startWaveAnimation()
        } else { // 关闭
            stopWaveAnimation()
        }
    }

    /**
     * Finds the ripple entity in three tiers: the one this seat already holds, one a sibling
     * cached on the parent's R.id.svga tag, and finally a fresh decode from assets.
     */
    private fun startWaveAnimation() {
        if (videoItem != null) {
            // Stops repeated loud reports from restarting an animation that is already running.
            if (!binding.rippleAnimation.isAnimating) {
                binding.rippleAnimation.startAnimation()
            }
            return
        } else {
            // 同一父容器内的麦位共用已解析的动画
            val tag = (this@PartySeatView.parent as? ViewGroup)?.getTag(R.id.svga)
            if (tag is SVGAVideoEntity) {
                videoItem = tag
                binding.rippleAnimation.setVideoItem(videoItem)
                binding.rippleAnimation.startAnimation()
                return
            }
        }

        // Decoding completes asynchronously. Until onComplete runs, videoItem stays null, so each
        // further loud report with no cached tag starts its own parse.
        val parser = SVGAParser(AppContextHolder.context)
        parser.decodeFromAssets("mic_wave.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                this@PartySeatView.videoItem = videoItem
                (this@PartySeatView.parent as? ViewGroup)?.setTag(R.id.svga, videoItem)
                // Only a view that is not already animating is shown, given the entity and
                // started.
                if (!binding.rippleAnimation.isAnimating) {
                    binding.rippleAnimation.setVisibility(VISIBLE)
                    binding.rippleAnimation.setVideoItem(videoItem)
                    binding.rippleAnimation.startAnimation()
                }
            }

            // A failed decode leaves videoItem null, so the next loud report checks the tag and
            // decodes again.
            override fun onError() {
            }
        })
    }

    private fun stopWaveAnimation() {
        // Passing false tells the SVGA view not to clear its content, so the entity stays assigned
        // for the next start.
        binding.rippleAnimation.setVisibility(INVISIBLE)
        binding.rippleAnimation.stopAnimation(false)
    }

    /**
     * 绑定数据
     *
     * @param mic
     * @param isMute
     * @param micIndex
     * @param micTotal
     */
    fun bindMic(
        mic: RoomMicModel,
        isMute: Boolean,
        micIndex: Int,
        micTotal: Int
    ) {
        // Each call first resets the views to the occupied-seat defaults. This keeps a reused seat
        // from carrying over a hidden avatar or name from a status-3 bind, or a visible close icon
        // from a status-1 bind.
        roomMicModel = mic
        binding.nameText.setVisibility(VISIBLE)
        binding.avatarView.setVisibility(VISIBLE)
        binding.micCloseImage.setVisibility(GONE)
        binding.hotValueText.setVisibility(VISIBLE)
        if (roomMicModel != null) {
            if (roomMicModel!!.userInfo != null) {
                // For the signed-in user's own seat, the avatar comes from UserManager's profile.
                // For anyone else it comes from the mic payload, with an empty string when that is
                // missing. With no signed-in user, the id compared against is empty.
                var faceUrl: String? = ""
                if(TextUtils.equals(mic.userInfo.id, if (UserManager.getInstance().userInfo == null) "" else UserManager.getInstance().userInfo!!.id)){
                    faceUrl = UserManager.getInstance().userInfo?.avatar ?: ""
                }else{
                    faceUrl = if(mic.userInfo == null || TextUtils.isEmpty(mic.userInfo.avatar))
                    {
                        ""
                    }else{
                        mic.userInfo.avatar
                    }
                }
                binding.avatarView.setAvatarUrl(faceUrl)

                //光圈
                binding.avatarView.clearAperture()
                if (mic.userInfo.userBackpackPoList != null) {
                    val userBackpackPoListBeans = mic.userInfo.userBackpackPoList
                    var apertureInfo: ChatRoomUserInfoModel.UserBackpackPoList? = null
                    // Only the first backpack entry with type 30013 is used. Its SVGA URL takes
                    // priority over its icon URL, and an entry with neither leaves the aperture
                    // cleared.
                    for (userBackpackPoListBean in userBackpackPoListBeans) {
                        if (30013 == userBackpackPoListBean.type) {
                            apertureInfo = userBackpackPoListBean
                            break
                        }
                    }
                    if (apertureInfo != null) {
                        // 如果有光圈SVGA的，处理光圈SVGA的
                        if (!TextUtils.isEmpty(apertureInfo.svgaUrl)) {
                            binding.avatarView.setApertureSvgaUrl(apertureInfo.svgaUrl)
                        } else if (!TextUtils.isEmpty(apertureInfo.iconUrl)) {
                            binding.avatarView.setApertureIconUrl(apertureInfo.iconUrl)
                        }
                    }
                }
                var nameText: String? = ""
                if (roomMicModel!!.userInfo != null) {
                    nameText = roomMicModel!!.userInfo.nickName
                }
                binding.nameText.setText(nameText)
                // The role tag appears only on seat index 0. Role "1" gets room_msg_role_1, roles
                // "2" and "3" both get room_msg_role_2, and any other role hides the tag.
                if (micIndex == 0) {
                    if (TextUtils.equals("1", roomMicModel!!.userInfo.roomRole)) {
                        binding.roleTagImage.setVisibility(VISIBLE)
                        binding.roleTagImage.setImageResource(R.drawable.room_msg_role_1)
                    } else if (TextUtils.equals("2", roomMicModel!!.userInfo.roomRole)) {
                        binding.roleTagImage.setVisibility(VISIBLE)
                        binding.roleTagImage.setImageResource(R.drawable.room_msg_role_2)
                    } else if (TextUtils.equals("3", roomMicModel!!.userInfo.roomRole)) {
                        binding.roleTagImage.setVisibility(VISIBLE)
                        binding.roleTagImage.setImageResource(R.drawable.room_msg_role_2)
                    } else {
                        binding.roleTagImage.setVisibility(GONE)
                    }
                } else {
                    binding.roleTagImage.setVisibility(GONE)
                }
            } else {
                // Empty seat: the ripple and aperture are cleared, and a placeholder avatar and
                // label are shown instead.
                binding.rippleAnimation.setVisibility(INVISIBLE)
                binding.avatarView.clearAperture()
                // The last seat counts as the boss seat only while the config's
                // chatRoom.showBossMic is true. For example, with micTotal 9, seat 8 gets the boss
                // placeholder and the 老板麦 label.
                if(micIndex == micTotal - 1 && AppMemory.apolloBasicConfig != null && AppMemory.apolloBasicConfig?.chatRoom != null && AppMemory.apolloBasicConfig?.chatRoom?.showBossMic == true){
                    binding.avatarView.setDrawable(R.mipmap.room_mic_default_boss)
                }else{
                    binding.avatarView.setDrawable(R.mipmap.room_mic_default_new1)
                }
                // The default label uses the model's own micIndex, not the micIndex parameter.
                // Seat 0 and the boss seat then override it.
                var nameText = NumberUtils.format(mic.micIndex) + "麦"
                if (micIndex == 0) {
                    nameText = "主持麦"
                }else if(micIndex == micTotal - 1 && AppMemory.apolloBasicConfig != null && AppMemory.apolloBasicConfig?.chatRoom != null && AppMemory.apolloBasicConfig?.chatRoom?.showBossMic == true){
                    nameText = "老板麦"
                }
                binding.nameText.setText(nameText)
                binding.roleTagImage.setVisibility(GONE)
                binding.avatarView.setSvga(-1)
            }
            when {
                mic.getStatus() == 2 -> { //封禁
                    binding.avatarView.setDrawable(R.mipmap.room_mic_fengjin)
                }
                mic.getStatus() == 3 -> { //隐藏
                    // Viewers whose currentRole is "1" or "2" see a placeholder for a hidden seat.
                    // Everyone else sees blank space, and INVISIBLE keeps the seat's layout slot.
                    if (RoomManager.RoomStateHolder.currentRole == "1" || RoomManager.RoomStateHolder.currentRole == "2") {
                        binding.avatarView.setDrawable(R.mipmap.room_mic_yincang)
                        binding.avatarView.setVisibility(VISIBLE)
                        binding.nameText.setVisibility(VISIBLE)
                    } else {
                        binding.avatarView.setVisibility(INVISIBLE)
                        binding.nameText.setVisibility(INVISIBLE)
                    }
                }
                mic.getStatus() == 1 -> {
                    binding.micCloseImage.setVisibility(VISIBLE)
                }
            }
        }
        // Both refreshers read the roomMicModel assigned at the top, so they must run after it is
        // set.
        updateHeartbeat()
        updateTopGift()
    }

    /**
     * 更新热力值
     */
    fun updateHeartbeat(){
        // Visibility follows the room-wide isHeartbeatDisplayed flag, and a null room value hides
        // the number.
        val dataModel = RoomManager.RoomStateHolder.roomLiveData.value
        binding.hotValueText.setVisibility(if (dataModel != null && dataModel.isHeartbeatDisplayed) VISIBLE else INVISIBLE)
        if (roomMicModel != null) {
            // A null or empty heartbeat string is shown as "0".
            binding.hotValueText.setText(if (TextUtils.isEmpty(roomMicModel!!.heartbeat)) "0" else roomMicModel!!.heartbeat)

            if(roomMicModel!!.status == 3){
                binding.hotValueText.bindHeartbeat(RoomManager.RoomStateHolder.roomLiveData.value?.isHeartbeatDisplayed)
            }
        }
    }

    /**
     * 更新上麦用户最高礼物
     */
    fun updateTopGift() {
        // Looks up the occupant's id in RoomSeatManager.maxGiftMap. Empty seats and occupants
        // missing from the map hide the icon.
        if (roomMicModel?.userInfo == null) {
            binding.giftImage.hide()
        } else {
            val map: ArrayMap<String, RoomMaxGiftModel> = RoomSeatManager.maxGiftMap
            val roomMaxGift: RoomMaxGiftModel? = map[roomMicModel!!.userInfo.id]
            if (null == roomMaxGift) {
                binding.giftImage.hide()
            } else {
                binding.giftImage.setVisibility(VISIBLE)
                ImageLoader2.getInstance().load(context, binding.giftImage, roomMaxGift.gift.giftIconUrl)
            }
        }
    }

    interface RoomMicListener {
    }

    fun setRoomMicListener(roomMicListener: RoomMicListener?) {
        this.roomMicListener = roomMicListener
    }

    /**
     * A list-based counterpart to updateTopGift. A null list or an empty seat hides the icon. Each
     * entry whose toUser id equals the occupant's id, parsed as an Int, shows and loads that
     * gift's icon. If there is no match, or bindMic has not run, visibility is left unchanged.
     */
    fun setRoomMaxGiftList(roomMaxGiftList: List<RoomMaxGiftModel>?) {
        if (null == roomMaxGiftList) {
            binding.giftImage.visibility = GONE
            return
        }
        if (roomMicModel != null) {
            if (roomMicModel!!.userInfo == null) {
                binding.giftImage.visibility = GONE
                return
            }
            for (roomMaxGift in roomMaxGiftList) {
                if (roomMaxGift.getToUser().getId() == roomMicModel!!.userInfo!!.id
                        .toInt()
                ) {
                    binding.giftImage.visibility = VISIBLE
                    ImageLoader2.getInstance().load(context, binding.giftImage, roomMaxGift.gift.giftIconUrl)
                }
            }
        }
    }

    fun playEmoji(
        command: String,
        path: String?
    ) {
        // A ViewStub can be inflated only once, so the inflated view is kept and one holder wraps
        // it for all later emojis. Each emoji plays a single loop.
        if (emojiPlayer == null) {
            if (emojiSvgaImageView == null) {
                emojiSvgaImageView = binding.emojiStub.inflate() as SVGAImageView
                emojiSvgaImageView?.setLoops(1)
            }
            emojiPlayer = SvgaPlayerHolder(null, emojiSvgaImageView)
        }
        if (command.startsWith(
                AppContextHolder.context.getString(R.string.emoji_cmd_yaohaoji)
            )
        ) {
            // Everything after the emoji_cmd_yaohaoji prefix is taken as the result value.
            val val_ = command.substring(
                AppContextHolder.context
                    .getString(R.string.emoji_cmd_yaohaoji).length
            )
            // 只显示与指令结果相同的数字
            val dynamicEntity = SVGADynamicEntity()
            // Layers keyed "0" to "8" are toggled. With val_ "5", only layer "5" stays visible; a
            // value outside 0..8 hides all nine.
            for (i in 0..8) {
                dynamicEntity.setHidden(!("$i".equals(val_)), i.toString() + "")
            }
            emojiPlayer?.play(path, dynamicEntity)
        } else {
            // Any other command plays the file at path with no layer changes.
            emojiPlayer?.play(path)
        }
    }
}
