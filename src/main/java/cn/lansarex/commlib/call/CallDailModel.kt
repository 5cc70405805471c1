/*
 * Carries the parameters of an outgoing call dial: receiver, call type, and optional source,
 * tracking, card and welfare-card data. An instance starts from createVideoCall or
 * createAudioCall, which fix receiverId and type, and the with methods then set the rest in a
 * chain. applyDailModel later copies these fields into an invite's DataInfo. As a Parcelable, its
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package cn.lansarex.commlib.call

import android.os.Parcel
import android.os.Parcelable

class CallDailModel() : Parcelable {

    /**
     * Private, so code outside the class gets a receiver and type only through the companion
     * factories or a Parcel.
     */
    private constructor(
        receiverId: String, type: Int
    ) : this() {
        this.receiverId = receiverId
        this.type = type
    }

    private var roomId: Int = 0
    var receiverId: String = ""
        private set

    var type: Int = 0
        private set
    var source: Int? = null
    var trackerSource: Int? = null
        private set

    var useCardType: Int? = null
        private set

    var isHaveWelfareCard: Boolean? = null
        private set // 是否有福利卡
    private var isVideo: Boolean = false
    private var ringBell: String? = null
    var welfareCardName: String? = null
        private set

    fun isVideoCall(): Boolean {
        // True for types 2, 4 and 6; audio types 1, 3 and 5, and any unlisted value, give false.
        return type == TYPE_1V1_VIDEO || type == TYPE_MATCH_VIDEO || type == TYPE_SILENT_VIDEO
    }

    /**
     * Returns the same instance so calls chain, e.g. createAudioCall(id,
     * s).withTrackerSource(t).withUseCardType(c).
     */
    fun withTrackerSource(trackerSource: Int?): CallDailModel {
        this.trackerSource = trackerSource
        return this
    }


    fun withUseCardType(useCardType: Int?): CallDailModel {
        this.useCardType = useCardType
        return this
    }

    fun withWelfareCard(welfareCardName: String?): CallDailModel {
        // A non-null name sets the flag to true; passing null sets the flag to false, not null,
        // and clears the name.
        this.isHaveWelfareCard = welfareCardName != null
        this.welfareCardName = welfareCardName
        return this
    }

    constructor(parcel: Parcel) : this() {
        roomId = parcel.readInt()
        // A null string from the parcel becomes an empty id, keeping receiverId non-null.
        receiverId = parcel.readString() ?: ""
        type = parcel.readInt()
        // readValue pairs with writeValue, which tags the value's type, so a null written for
        // these nullable fields reads back as null rather than 0.
        source = parcel.readValue(Int::class.java.classLoader) as? Int
        trackerSource = parcel.readValue(Int::class.java.classLoader) as? Int
        useCardType = parcel.readValue(Int::class.java.classLoader) as? Int
        isHaveWelfareCard = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        welfareCardName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Keep this order identical to the Parcel constructor; inserting or reordering a field
        // shifts every later read.
        parcel.writeInt(roomId)
        parcel.writeString(receiverId)
        parcel.writeInt(type)
        parcel.writeValue(source)
        parcel.writeValue(trackerSource)
        parcel.writeValue(useCardType)
        parcel.writeValue(isHaveWelfareCard)
        parcel.writeString(welfareCardName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup expects; the call type constants live here too.
     */
    companion object CREATOR : Parcelable.Creator<CallDailModel> {
        const val TYPE_1V1_AUDIO = 1
        const val TYPE_1V1_VIDEO = 2
        const val TYPE_SILENT_AUDIO = 3
        const val TYPE_SILENT_VIDEO = 4
        const val TYPE_MATCH_AUDIO = 5
        const val TYPE_MATCH_VIDEO = 6

        /**
         * 创建一对一视频通话
         */
        fun createVideoCall(
            receiverId: String, source: Int?
        ): CallDailModel {
            return CallDailModel(receiverId, TYPE_1V1_VIDEO).apply {
                this.source = source
            }
        }

        /**
         * 创建一对一语音通话
         */
        fun createAudioCall(
            receiverId: String, source: Int?
        ): CallDailModel {
            return CallDailModel(receiverId, TYPE_1V1_AUDIO).apply {
                this.source = source
            }
        }

        override fun createFromParcel(parcel: Parcel): CallDailModel {
            return CallDailModel(parcel)
        }

        override fun newArray(size: Int): Array<CallDailModel?> {
            return arrayOfNulls(size)
        }
    }
}
