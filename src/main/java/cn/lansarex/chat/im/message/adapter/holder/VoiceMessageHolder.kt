/*
 * Renders a voice message row with its duration and playing state. On a tap it finds a playable
 * file and asks the AdapterListener to play, or to stop. Playback lives in the listener: this
 * holder only dims the icon while isCurrentMessage is true and reacts to start and stop payload
 * refreshes.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import java.io.File

/**
 * 语音消息，点击播放或停止；收到的语音先下载到缓存目录再播放
 *
 * 刷新时 payload 2 表示开始播放，3 表示停止。
 */
class VoiceMessageHolder(
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    private val self: Boolean,
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    init {
        addChildClickViewIds(R.id.ivAvatar, R.id.llVoice, R.id.tvStatus)
        addChildLongClickViewIds(R.id.llVoice)
    }

    override fun getLayoutRes(): Int = if (self) R.layout.chat_msg_voice_send else R.layout.chat_msg_voice_receive

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)
        val duration = item.timMessage?.soundElem?.duration ?: 0
        // The duration comes from the sound element and is 0 when missing; a value of 5 shows as
        // 5".
        helper.getView<TextView>(R.id.tvDuration).text = "$duration\""
        bindPlaying(helper, adapterListener.isCurrentMessage(item))
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2, payloads: List<Any>) {
        when {
            // Payload 2 is checked before 3, so a refresh carrying both shows playing. Only these
            // two payloads skip the full rebind.
            payloads.contains(2) -> bindPlaying(helper, true)
            payloads.contains(3) -> bindPlaying(helper, false)
            else -> convert(helper, item)
        }
    }

    private fun bindPlaying(helper: BaseViewHolder, playing: Boolean) {
        helper.getView<ImageView>(R.id.ivVoice).alpha = if (playing) 0.5f else 1f
    }

    override fun onChildViewClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int) {
        when (view.id) {
            R.id.ivAvatar -> adapterListener.onAvatarClick(data.text)
            R.id.tvStatus -> if (data.sendStatus == 3) adapterListener.onLongClickItem(data)
            R.id.llVoice -> {
                // A tap on the message already playing stops it, passing an empty url.
                if (adapterListener.isCurrentMessage(data)) {
                    adapterListener.playVoiceReply(false, position, data, "")
                    return
                }
                val soundElem = data.timMessage?.soundElem ?: return
                // Lookup order: the element's local path if that file exists, then
                // cacheDir/sound/<uuid>, then a download into that same cache path.
                val local = soundElem.path
                if (!local.isNullOrEmpty() && File(local).exists()) {
                    adapterListener.playVoiceReply(true, position, data, local)
                    return
                }
                val cache = File(context.cacheDir, "sound/${soundElem.uuid}")
                if (cache.exists()) {
                    adapterListener.playVoiceReply(true, position, data, cache.absolutePath)
                    return
                }
                // The sound folder is created before downloading so the SDK can write the file
                // into it.
                cache.parentFile?.mkdirs()
                soundElem.downloadSound(cache.absolutePath, object : V2TIMDownloadCallback {
                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {}

                    override fun onError(code: Int, desc: String?) {
                        // A failed download deletes any partial file, so the next tap does not
                        // mistake it for a cached one and downloads again.
                        cache.delete()
                        Toast.makeText(context, desc ?: "$code", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess() {
                        // Plays with the position captured at tap time, which can be stale if the
                        // list changed during the download.
                        adapterListener.playVoiceReply(true, position, data, cache.absolutePath)
                    }
                })
            }
        }
    }

    override fun onChildLongClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int): Boolean {
        adapterListener.onMessageLongClick(data, view, position, false)
        return true
    }
}
