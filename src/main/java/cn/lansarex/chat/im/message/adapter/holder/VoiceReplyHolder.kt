/*
 * Renders a chat row that carries a VoiceReply extra: the avatar, the text, a duration label with
 * a gender-based background and a play/pause wave indicator. A full bind fills in the content and
 * sets the wave state from whether the message is the user's own. A partial bind with integer
 * payloads only toggles the wave or redraws the background. The SVGA wave is cached in waveVideo
 * after a successful parse and reused by later startWave calls; it is cleared when the item view's
 * lifecycle owner is destroyed.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.VoiceReply
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.invisible
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setBackgroundRes
import com.quavivex.base.ext.setImageRes
import com.quavivex.base.ext.visible

class VoiceReplyHolder(
    private val chatInfo: ChatInfo,
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    private val msgTextSize: Int = 13,
    private val layoutRes: Int = R.layout.chat_msg_voice_reply
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    /**
     * Shared by every row this holder binds. It is null until a parse completes, and on destroy it
     * is cleared but not set back to null.
     */
    private var waveVideo: SVGAVideoEntity? = null

    init {
        addChildClickViewIds(
            R.id.ivAvatarSelf,
            R.id.ivAvatarOther,
            R.id.tvSendGift,
            R.id.tvRule
        )
        // onChildClick handles only these two ids itself; every registered click, these included,
        // reaches super first.
        addChildClickViewIds(R.id.tvDuration, R.id.ivAvatar)
    }

    override fun getTextSize(): Int {
        return msgTextSize
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessageInfo2,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.tvDuration) {
            val voiceReply = data.getExtraData<VoiceReply?>() ?: return
            // Own messages pass false as the first argument and other messages pass true; both
            // play the URL from the reply body.
            if (adapterListener.isSelfMessage(data)) {
                adapterListener.playVoiceReply(
                    false,
                    position,
                    data,
                    voiceReply.msgBody.url
                )
            } else {
                adapterListener.playVoiceReply(
                    true,
                    position,
                    data,
                    voiceReply.msgBody.url
                )
            }
        } else if (view.id == R.id.ivAvatar) {
            val voiceReply = data.getExtraData<VoiceReply?>() ?: return
            // Avatar target: the reply's userId if it is set; otherwise the sender's userID for a
            // read message, or the current user for an unread one.
            if (voiceReply.msgBody.userId.isNullOrEmpty()) {
                if (data.isRead) {
                    adapterListener.onAvatarClick(data.timMessage.userID)
                } else {
                    adapterListener.onAvatarClick(UserManager.getInstance().userId)
                }
            } else {
                adapterListener.onAvatarClick(voiceReply.msgBody.userId)
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: ChatMessageInfo2,
        payloads: List<Any>
    ) {
        super.convert(helper, item, payloads)
        // Payload 2 starts the wave animation, 3 stops it, 4 refreshes the duration background
        for (value in payloads) {
            if (value == 2) {
                startWave(helper, item)
            } else if (value == 3) {
                stopWave(helper, item)
            } else if (value == 4) {
                setDurationBackground(helper, item)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)

        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        // Without a VoiceReply extra nothing below runs, so a recycled row keeps the text, avatar
        // and wave state it showed before.
        val voiceReply = item.getExtraData<VoiceReply?>() ?: return

        ivAvatar.loadImage(voiceReply.msgBody.avataUrl)
        helper.setText(R.id.tvContent, voiceReply.msgBody.messageContent)
        // A voiceTime of 12 shows as 12".
        helper.setText(R.id.tvDuration, "${voiceReply.msgBody.voiceTime}\"")

        // On a full bind, own messages show the playing state and all others show the stopped
        // state.
        if (adapterListener.isSelfMessage(item)) {
            startWave(helper, item)
        } else {
            stopWave(helper, item)
        }
        setDurationBackground(helper, item)
    }

    private fun setDurationBackground(helper: BaseViewHolder, item: ChatMessageInfo2) {
        val msgBody = (item.getExtraData<VoiceReply?>())?.msgBody ?: return
        // An empty or null userId always gives the male background. A userId equal to the current
        // user's uses the current user's gender. Any other userId uses chatInfo.gender. Only Woman
        // maps to female, so an unknown gender falls back to male.
        if (msgBody.userId.isNullOrEmpty()) {
            helper.setBackgroundRes(R.id.tvDuration, R.mipmap.chat_msg_voice_reply_male_bg)
        } else {
            if (UserManager.getInstance().userId == msgBody.userId) {
                if (UserManager.getInstance().gender == Gender.Woman.gender) {
                    helper.setBackgroundRes(R.id.tvDuration, R.mipmap.chat_msg_voice_reply_female_bg)
                } else {
                    helper.setBackgroundRes(R.id.tvDuration, R.mipmap.chat_msg_voice_reply_male_bg)
                }
            } else {
                if (chatInfo.gender == Gender.Woman.gender) {
                    helper.setBackgroundRes(R.id.tvDuration, R.mipmap.chat_msg_voice_reply_female_bg)
                } else {
                    helper.setBackgroundRes(R.id.tvDuration, R.mipmap.chat_msg_voice_reply_male_bg)
                }
            }
        }
    }

    private fun startWave(helper: BaseViewHolder, item: ChatMessageInfo2) {
        val ivWave = helper.getView<ImageView>(R.id.ivWave)
        val ivWaveSvg = helper.getView<SVGAImageView>(R.id.ivWaveSvg)
        helper.setImageRes(R.id.ivPlay, R.mipmap.chat_msg_voice_reply_pause)
        ivWave.invisible()
        ivWaveSvg.visible()
        // Reusing the cached entity skips parsing the asset again.
        if (waveVideo != null) {
            ivWaveSvg.setVideoItem(waveVideo)
            ivWaveSvg.startAnimation()
        } else {
            // Parsing is asynchronous, and the callback starts the animation on the view captured
            // here once it completes.
            SVGAParser(AppContextHolder.StringResUtils.getContext()).parse(
                "wave.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        waveVideo = videoItem
                        ivWaveSvg.setVideoItem(videoItem)
                        ivWaveSvg.startAnimation()
                        // Release the cached animation once the hosting lifecycle is destroyed
                        val owner = ViewTreeLifecycleOwner.get(helper.itemView)
                        // Cleanup is tied to the lifecycle only when the item view has an owner.
                        // If that lifecycle is already destroyed, the entity is cleared at once.
                        if (owner != null) {
                            val lifecycle = owner.lifecycle
                            if (lifecycle != null) {
                                if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
                                    waveVideo?.clear()
                                } else {
                                    lifecycle.addObserver(object : LifecycleEventObserver {
                                        override fun onStateChanged(
                                            source: LifecycleOwner,
                                            event: Lifecycle.Event
                                        ) {
                                            if (event === Lifecycle.Event.ON_DESTROY) {
                                                // Removing the observer first means the lifecycle no
                                                // longer holds this holder through it after destroy.
                                                source.lifecycle.removeObserver(this)
                                                waveVideo?.clear()
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }

                    // On failure the SVGA view stays visible with no animation, and ivWave stays
                    // invisible.
                    override fun onError() {}
                })
        }
    }

    /**
     * Reverses startWave: the icon changes from pause to play, the SVGA view is stopped and set to
     * gone rather than invisible, and the static wave image is shown again.
     */
    private fun stopWave(helper: BaseViewHolder, item: ChatMessageInfo2) {
        val ivWave = helper.getView<ImageView>(R.id.ivWave)
        val ivWaveSvg = helper.getView<SVGAImageView>(R.id.ivWaveSvg)
        helper.setImageRes(R.id.ivPlay, R.mipmap.chat_msg_voice_reply_play)
        ivWaveSvg.stopAnimation()
        ivWaveSvg.gone()
        ivWave.visible()
        ivWave.setImageResource(R.mipmap.chat_msg_voice_reply_wave)
    }
}
