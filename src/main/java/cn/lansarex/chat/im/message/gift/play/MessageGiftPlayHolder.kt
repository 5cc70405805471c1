/*
 * Plays gift animations for incoming chat messages through two independent FIFO queues. SVGA gifts
 * go to the SVGA view, and all other gifts go to the container animator. Each queue plays one gift
 * at a time, using its current-gift field as a busy flag. When a launched playback block finishes,
 * it chains to the next gift in that queue. A sound effect comes from a lazily built SoundPool,
 * which is released when the fragment is destroyed.
 */
package cn.lansarex.chat.im.message.gift.play

import android.media.AudioManager
import android.media.SoundPool
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.lansarex.commlib.manager.GiftManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.CustomGiftMessageModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.opensource.svgaplayer.SVGAImageView
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.data.LazyValue
import com.quavivex.base.ext.launchOnView
import java.util.LinkedList

class MessageGiftPlayHolder(
    private val fragment: Fragment,
    private val svgView: SVGAImageView,
    private val viewGroup: ViewGroup
) : GiftMessageHandler {

    private val svgQueue = LinkedList<CustomGiftMessageModel>()
    private val staticQueue = LinkedList<CustomGiftMessageModel>()

    private val svgPlayer by lazy(LazyThreadSafetyMode.NONE) { MessageSvgGiftPlayer(svgView) }
    private val containerPlayer by lazy(LazyThreadSafetyMode.NONE) { MessageGiftAnimator(viewGroup) }
    private val gifPlayer by lazy(LazyThreadSafetyMode.NONE) { MessageLuckyBoxPlayer(fragment, svgView) }

    /**
     * Non-null while a gift of that kind is playing. playNextSvg and playNextStatic check it
     * before starting another gift.
     */
    private var currentSvgGift: CustomGiftMessageModel? = null
    private var currentStaticGift: CustomGiftMessageModel? = null

    /**
     * Stays null until the sample finishes loading, so playSoundEffect can tell a ready pool from
     * one still loading.
     */
    private var soundId: Int? = null
    private val soundPool = LazyValue {
        SoundPool(1, AudioManager.STREAM_SYSTEM, 0).also { soundPool ->
            val afd = AppContext.context.assets.openFd("message_gift_sound.wav")
            soundPool.load(afd, 1)
            afd.close()
            // The first request only loads the sound; play it once loading completes
            soundPool.setOnLoadCompleteListener { soundPool, sampleId, _ ->
                soundId = sampleId
                soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    /**
     * An already destroyed fragment would never send ON_DESTROY, so the pool is released at once
     * instead of registering an observer.
     */
    init {
        if (fragment.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            releaseSoundPool()
        } else {
            fragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        releaseSoundPool()
                    }
                }
            })
        }
    }

    /**
     * Queues each gift and tries to start it, skipping messages without gift extra data. Example:
     * three SVGA gifts arrive together; the first starts and the other two wait, because
     * currentSvgGift is set.
     */
    override fun receiveMessages(messages: List<ChatMessageInfo2>) {
        messages.forEach { message ->
            val model = message.getExtraData<CustomGiftMessageModel?>() ?: return@forEach
            val isSvga = GiftManager.getInstance().isSvga(model.msgGiftBean.gift.giftId.toString())
            if (isSvga) {
                svgQueue.add(model)
                playNextSvg()
            } else {
                staticQueue.add(model)
                playNextStatic()
            }
        }
    }

    override fun receiveMessage(message: ChatMessageInfo2) {
        // Read messages play the sound here, even without gift data. The playNext methods add
        // their own sound for gifts from other users.
        if (message.isRead) {
            playSoundEffect()
        }
        val model = message.getExtraData<CustomGiftMessageModel?>() ?: return
        val isSvga = GiftManager.getInstance().isSvga(model.msgGiftBean.gift.giftId.toString())
        if (isSvga) {
            svgQueue.add(model)
            playNextSvg()
        } else {
            staticQueue.add(model)
            playNextStatic()
        }
    }

    /**
     * Returns at once while a gift plays. Otherwise it takes the oldest queued gift, marks it
     * current and launches its playback. After playback the block clears the flag and calls this
     * method again to drain the queue.
     */
    private fun playNextSvg() {
        if (currentSvgGift != null) {
            return
        }
        if (svgQueue.isNotEmpty()) {
            val giftMsg = svgQueue.pollFirst()
            if (null != giftMsg) {
                currentSvgGift = giftMsg
                // Gifts sent by the signed-in user play silently; the ids are compared as strings.
                val isLocalSend = giftMsg.msgGiftBean.from.userId.toString() == UserManager.getInstance().getUserId()
                if (!isLocalSend) {
                    playSoundEffect()
                }
                // A gift with setGift goes to the lucky box player, and any other gift goes to the
                // plain SVGA player.
                if (giftMsg.msgGiftBean.setGift != null) {
                    svgView.launchOnView {
                        gifPlayer.playLuckyBox(giftMsg)
                        currentSvgGift = null
                        playNextSvg()
                    }
                } else {
                    svgView.launchOnView {
                        svgPlayer.playSvgGift(giftMsg.msgGiftBean.gift.giftId.toString())
                        currentSvgGift = null
                        playNextSvg()
                    }
                }
            }
        }
    }

    /**
     * Uses the same one-at-a-time chaining as playNextSvg, but for non-SVGA gifts shown in the
     * container.
     */
    private fun playNextStatic() {
        if (currentStaticGift != null) {
            return
        }
        if (staticQueue.isNotEmpty()) {
            val giftMsg = staticQueue.pollFirst()
            if (null != giftMsg) {
                currentStaticGift = giftMsg
                val isLocalSend = giftMsg.msgGiftBean.from.userId.toString() == UserManager.getInstance().getUserId()
                if (!isLocalSend) {
                    playSoundEffect()
                }
                viewGroup.launchOnView {
                    containerPlayer.showGiftIcon(giftMsg.msgGiftBean.gift.giftId.toString())
                    currentStaticGift = null
                    playNextStatic()
                }
            }
        }
    }

    /**
     * Before the sample loads, get() only builds the pool, and the load listener then plays the
     * sound. After loading, the sound plays straight away.
     */
    private fun playSoundEffect() {
        val soundId = soundId
        if (null != soundId) {
            soundPool.get().play(soundId, 1f, 1f, 1, 0, 1f)
        } else {
            soundPool.get()
        }
    }

    private fun releaseSoundPool() {
        // Releases only a pool that peek() returns; a null result leaves nothing to release.
        soundPool.peek()?.release()
    }
}
