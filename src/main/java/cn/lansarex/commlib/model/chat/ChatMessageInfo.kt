/*
 * Wraps one received or sent IM message as a list item for a multi-type adapter, classifying it
 * once at construction. The constructor reads the message element type and fills type, plus image
 * or audio details for those kinds; custom messages take their type from a "type" field in their
 * JSON payload. Send status and ids are read live from the wrapped message, while image and audio
 * data are copies that refreshData re-syncs from it. ChatImage is Parcelable so image details can
 * be passed on their own.
 */
package cn.lansarex.commlib.model.chat

import android.os.Parcel
import android.os.Parcelable
import cn.lansarex.commlib.manager.UserManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonObject
import com.quavivex.base.bean.NotProguard
import com.quavivex.base.data.GsonHolder
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * Can throw JSONException when an image message has non-JSON localCustomData.
 */
class ChatMessageInfo @Throws(JSONException::class) constructor(val timMessage: V2TIMMessage) : MultiItemEntity, NotProguard {

    val isLoading: Boolean
        get() = timMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING

    val isSuccess: Boolean
        get() = timMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC

    val isFail: Boolean
        get() = timMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL

    /**
     * Evaluated once at construction against the current user id; it does not change if the
     * logged-in user changes later.
     */
    var isMine = timMessage.sender == UserManager.getInstance().userId
        private set
    var type = TYPE_UNKNOWN
        private set
    var audio: AudioInfo? = null
        private set
    var image: ChatImage? = null
        private set
    var text: String? = null
    var showTime = false

    init {
        // Element types not listed here (for example video or group tips) keep TYPE_UNKNOWN.
        when (timMessage.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                type = TYPE_TEXT
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // Custom element bytes are decoded as UTF-8 text before being parsed as JSON.
                val data = String(timMessage.customElem.data, Charsets.UTF_8)
                try {
                    val customData: JsonObject? =
                        GsonHolder.getGson().fromJson(data, JsonObject::class.java)
                    // A payload without "type" leaves the message as TYPE_UNKNOWN.
                    if (customData != null && customData.has("type")) {
                        type = customData.get("type").asInt
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                type = TYPE_IMAGE
                val chatImage = ChatImage()
                image = chatImage
                chatImage.path = timMessage.imageElem.path
                // Each image list entry fills one slot: the origin entry gives uuid, size and
                // origin URL, while the thumb and large entries give only their URLs.
                for (info in timMessage.imageElem.imageList) {
                    when (info.type) {
                        V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN -> {
                            chatImage.uuid = info.uuid
                            chatImage.width = info.width
                            chatImage.height = info.height
                            chatImage.originUrl = info.url
                        }

                        V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB -> {
                            chatImage.thumbUrl = info.url
                        }

                        V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE -> {
                            chatImage.largeUrl = info.url
                        }
                    }
                }

                //宽高缺失时从localCustomData来获取
                if (chatImage.width == 0 || chatImage.height == 0) {
                    if (!timMessage.localCustomData.isNullOrEmpty()) {
                        val localData = JSONObject(timMessage.localCustomData)
                        // optInt returns 0 for a missing key, so an absent width or height stays
                        // 0.
                        chatImage.width = localData.optInt("width")
                        chatImage.height = localData.optInt("height")
                    }
                }
            }

            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                type = TYPE_AUDIO
                val soundElem = timMessage.soundElem
                // With no sound element, audio stays null even though type is TYPE_AUDIO.
                if (soundElem != null) {
                    val audioInfo = AudioInfo()
                    audio = audioInfo
                    audioInfo.duration = soundElem.duration
                    audioInfo.uuid = soundElem.uuid
                }
            }
        }
    }

    /**
     * The adapter uses this value to choose the item layout, so it equals type, including custom
     * type codes.
     */
    override val itemType: Int
        get() = type

    val msgId: String
        get() = timMessage.msgID

    val timeStamp: Long
        get() = timMessage.timestamp

    val senderId: String
        get() = timMessage.sender

    val toUserId: String
        get() = timMessage.userID

    /**
     * Maps the message type to a short preview string for the session list.
     */
    fun getSessionShowText(sessionInfo: SessionInfo): String {
        when (type) {
            TYPE_UNKNOWN -> return "[未知类型，请升级查看]"
            // text is never set from the message in the constructor, so this returns "" unless a
            // caller assigns text.
            TYPE_TEXT -> return text ?: ""
            TYPE_IMAGE -> return "image"
            TYPE_AUDIO -> return "audio"
            TYPE_GIFT -> return "gift"
            TYPE_USER -> return "user"
            TYPE_ROOM -> return "room"
            TYPE_RED_PACKET -> return "red"
            TYPE_LUCKY_BOX -> return "lucky"
            TYPE_GRAY_TEXT -> return "gray"
        }

        // Reached for types not listed above, such as TYPE_JUMP_CARD or TYPE_REWARD.
        return text ?: ""
    }

    fun getSessionShowTextColor(): Int {
        // -0x1 as an ARGB int is 0xFFFFFFFF, opaque white.
        return -0x1
    }

    /**
     * 下载语音
     * @param path 下载路径
     * @param onEnd 下载结束回调
     */
    fun downloadAudio(path: String, onEnd: (ret: Boolean) -> Unit) {
        // If the message has no sound element, nothing is downloaded and onEnd is never invoked.
        timMessage.soundElem?.apply {
            downloadSound(path, object : V2TIMDownloadCallback {
                override fun onProgress(currentSize: V2TIMElem.V2ProgressInfo) {}
                override fun onError(code: Int, desc: String?) {
                    onEnd(false)
                }

                override fun onSuccess() {
                    onEnd(true)
                }
            })
        }
    }

    /**
     * Copies current element values into the existing audio or image object; if that object is
     * null, nothing is updated.
     */
    fun refreshData() {
        when (type) {
            TYPE_AUDIO -> {
                //更新语音的uuid
                timMessage.soundElem?.apply soundElem@{
                    audio?.apply {
                        uuid = this@soundElem.uuid
                    }
                }
            }

            // Only fields whose type entry is present are overwritten, and the localCustomData
            // size fallback from construction is not applied here.
            TYPE_IMAGE -> {
                //更新图片的各个信息
                timMessage?.imageElem?.apply {
                    imageList?.forEach {
                        when (it.type) {
                            V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB -> {
                                image?.let { img ->
                                    img.thumbUrl = it.url
                                }
                            }

                            V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE -> {
                                image?.let { img ->
                                    img.largeUrl = it.url
                                }
                            }

                            V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN -> {
                                image?.let { img ->
                                    img.uuid = it.uuid
                                    img.width = it.width
                                    img.height = it.height
                                    img.originUrl = it.url
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    class AudioInfo {
        var duration = 0
        var uuid: String? = null
    }

    class ChatImage() : Parcelable {
        var uuid: String? = null
        var path: String? = null
        var originUrl: String? = null
        var largeUrl: String? = null
        var thumbUrl: String? = null
        var width = 0
        var height = 0

        /**
         * Fields must be read in the same order writeToParcel writes them: five strings, then
         * width and height.
         */
        constructor(parcel: Parcel) : this() {
            uuid = parcel.readString()
            path = parcel.readString()
            originUrl = parcel.readString()
            largeUrl = parcel.readString()
            thumbUrl = parcel.readString()
            width = parcel.readInt()
            height = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uuid)
            parcel.writeString(path)
            parcel.writeString(originUrl)
            parcel.writeString(largeUrl)
            parcel.writeString(thumbUrl)
            parcel.writeInt(width)
            parcel.writeInt(height)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable requires a static CREATOR; naming the companion object CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<ChatImage> {
            override fun createFromParcel(parcel: Parcel): ChatImage {
                return ChatImage(parcel)
            }

            override fun newArray(size: Int): Array<ChatImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        //message type
        const val TYPE_UNKNOWN = 999
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_AUDIO = 3
        const val TYPE_CUSTOM = 31
        const val TYPE_GROUP_TIP = 32
        const val TYPE_GROUP_SYS = 33
        const val TYPE_VIDEO = 34

        /**
         * Codes 4 to 11 come from the "type" field of custom message JSON, not from the IM element
         * type.
         */
        const val TYPE_GIFT = 4 //礼物
        const val TYPE_USER = 5 //用户名片
        const val TYPE_ROOM = 6 //房间
        const val TYPE_JUMP_CARD = 7 //跳转卡片
        const val TYPE_REWARD = 8 //打赏消息
        const val TYPE_RED_PACKET = 9 //红包
        const val TYPE_LUCKY_BOX = 10 //福袋
        const val TYPE_GRAY_TEXT = 11 //灰条提示
    }
}
