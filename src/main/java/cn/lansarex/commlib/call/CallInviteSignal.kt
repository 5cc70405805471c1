/*
 * Models a call invite signal. version, businessID, platform and a DataInfo payload form the
 * signal body, and the remaining fields record this device's view of the invite, such as who sent
 * it and whether the local user is the sender. DataInfo is filled by applyCheckModel and
 * applyDailModel, and the cmd string it gets drives isSilentCall and isVideoCall. The getTarget
 * methods pick the other party's data depending on isInviteSender. Both classes are Parcelables
 * whose write and read orders must match.
 */
package cn.lansarex.commlib.call

import android.os.Parcel
import android.os.Parcelable
import cn.lansarex.commlib.model.chatRoom.AVCallCheckModel
import com.google.gson.annotations.Expose
import com.tencent.imsdk.v2.V2TIMManager

class CallInviteSignal() : Parcelable {

    var version: Int = 0
    var businessID: String? = null
    var platform: String? = null
    var data: DataInfo? = null

    @Expose(serialize = false, deserialize = false)
    var inviteId: String? = null

    //邀请时间
    @Expose(serialize = false, deserialize = false)
    var inviteTime: Long = 0

    @Expose(serialize = false, deserialize = false)
    var isInviteSender: Boolean = false //自己是否是邀请函发起者

    @Expose(serialize = false, deserialize = false)
    var inviteSenderId: String? = null //邀请函发起者id

    @Expose(serialize = false, deserialize = false)
    var inviteReceiverId: String? = null //邀请函接收者id

    @Expose(serialize = false, deserialize = false)
    var inviteReceiverName: String? = null //邀请函接收者name

    @Expose(serialize = false, deserialize = false)
    var inviteReceiverAvatar: String? = null //邀请函接收者avatar

    /**
     * 是否为匹配邀请
     */
    @Expose(serialize = false, deserialize = false)
    private var isMatchInvite: Boolean = false

    /**
     * Derived from data.fromMatch, so a missing payload counts as not a match.
     */
    fun isMatchInvite(): Boolean {
        return data?.fromMatch ?: false
    }

    class DataInfo() : Parcelable {
        var roomID: Int = 0
        var cmd: String? = null
        var message: String? = null //信令信息
        var senderName: String? = null //发起者的昵称
        var senderAvatar: String? = null //发起者头像
        var ringBell: String? = null // 铃声
        var fromMatch: Boolean = false // 是否来自匹配页
        var forceNotice: Boolean = false
        /**
         * These defaults of 0 and false are replaced by whatever the CallDailModel holds,
         * including null, once applyDailModel runs.
         */
        var trackerSource: Int? = 0 // 追踪来源
        var callTime: Int = 60 // 通话时间
        var useCardType: Int? = 0
        var isHaveWelfareCard: Boolean? = false // 是否有福利卡
        /**
         * Evaluated on every construction, including the Parcel constructor before it overwrites
         * the value, so creating any DataInfo calls the V2TIMManager singleton.
         */
        var startCallTime: Long = V2TIMManager.getInstance().serverTime // 通话开始时间
        var welfareCardName: String? = null // 福利卡名称

        constructor(parcel: Parcel) : this() {
            roomID = parcel.readInt()
            cmd = parcel.readString()
            message = parcel.readString()
            senderName = parcel.readString()
            senderAvatar = parcel.readString()
            ringBell = parcel.readString()
            // fromMatch travels as a single byte, 1 or 0, matching writeToParcel.
            fromMatch = parcel.readByte() != 0.toByte()
            trackerSource = parcel.readValue(Int::class.java.classLoader) as? Int
            callTime = parcel.readInt()
            useCardType = parcel.readValue(Int::class.java.classLoader) as? Int
            isHaveWelfareCard = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            startCallTime = parcel.readLong()
            welfareCardName = parcel.readString()
        }

        /**
         * Order must mirror the Parcel constructor above; nullable Int and Boolean fields go
         * through writeValue so that null survives.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(roomID)
            parcel.writeString(cmd)
            parcel.writeString(message)
            parcel.writeString(senderName)
            parcel.writeString(senderAvatar)
            parcel.writeString(ringBell)
            parcel.writeByte(if (fromMatch) 1 else 0)
            parcel.writeValue(trackerSource)
            parcel.writeInt(callTime)
            parcel.writeValue(useCardType)
            parcel.writeValue(isHaveWelfareCard)
            parcel.writeLong(startCallTime)
            parcel.writeString(welfareCardName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataInfo> {
            override fun createFromParcel(parcel: Parcel): DataInfo {
                return DataInfo(parcel)
            }

            override fun newArray(size: Int): Array<DataInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 获取目标用户id
     */
    fun getTargetId(): String? {
        // When this device sent the invite, the target is the receiver; otherwise it is the
        // sender. For example, isInviteSender false returns inviteSenderId.
        return if (isInviteSender) {
            inviteReceiverId
        } else {
            inviteSenderId
        }
    }

    /**
     * 获取目标用户名称
     */
    fun getTargetName(): String? {
        // For a received invite the name comes from the payload's senderName, so it is null when
        // data is null.
        return if (isInviteSender) {
            inviteReceiverName
        } else {
            data?.senderName
        }
    }

    /**
     * 获取目标用户头像
     */
    fun getTargetAvatar(): String? {
        // Same split as getTargetName, using senderAvatar from the payload for received invites.
        return if (isInviteSender) {
            inviteReceiverAvatar
        } else {
            data?.senderAvatar
        }
    }

    constructor(parcel: Parcel) : this() {
        version = parcel.readInt()
        businessID = parcel.readString()
        platform = parcel.readString()
        // writeParcelable stores the class name before the contents, so a null data reads back as
        // null here.
        data = parcel.readParcelable(DataInfo::class.java.classLoader)
        inviteId = parcel.readString()
        inviteTime = parcel.readLong()
        isInviteSender = parcel.readByte() != 0.toByte()
        inviteSenderId = parcel.readString()
        inviteReceiverId = parcel.readString()
        inviteReceiverName = parcel.readString()
        inviteReceiverAvatar = parcel.readString()
    }

    /**
     * Order must match the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(businessID)
        parcel.writeString(platform)
        parcel.writeParcelable(data, flags)
        parcel.writeString(inviteId)
        parcel.writeLong(inviteTime)
        parcel.writeByte(if (isInviteSender) 1 else 0)
        parcel.writeString(inviteSenderId)
        parcel.writeString(inviteReceiverId)
        parcel.writeString(inviteReceiverName)
        parcel.writeString(inviteReceiverAvatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "inviteId = ${inviteId} sender = ${isInviteSender} roomid = ${data?.roomID}  from = ${data?.senderName} to = ${inviteReceiverName}  silent = ${isSilentCall()} match = ${isMatchInvite()}"
    }

    companion object CREATOR : Parcelable.Creator<CallInviteSignal> {
        override fun createFromParcel(parcel: Parcel): CallInviteSignal {
            return CallInviteSignal(parcel)
        }

        override fun newArray(size: Int): Array<CallInviteSignal?> {
            return arrayOfNulls(size)
        }
    }
}

fun CallInviteSignal.isSilentCall(): Boolean {
	// A null data or null cmd compares unequal to both strings, so the result is false.
	return data?.cmd == "silentAudioCall" || data?.cmd == "silentVideoCall"
}


fun CallInviteSignal.isVideoCall(): Boolean {
	// Covers normal and silent video; match video also maps to "videoCall" through applyDailModel.
	return data?.cmd == "videoCall" || data?.cmd == "silentVideoCall"
}

/**
 * 检测接口
 *
 * 检查接口中需要使用的数据
 */
fun CallInviteSignal.DataInfo.applyCheckModel(avCallCheckModel: AVCallCheckModel): CallInviteSignal.DataInfo {
	// Copies only the room, ring and notice fields, which are separate from those applyDailModel
	// sets, so the two can run in either order. forceNotice is true only for callMode 1.
	this.roomID = avCallCheckModel.roomId
	this.ringBell = avCallCheckModel.ringing
	this.forceNotice = avCallCheckModel.callMode == 1
	return this
}

/**
 * 拨打接口
 *
 * 拨打接口中需要使用的数据
 */
fun CallInviteSignal.DataInfo.applyDailModel(callDailModel: CallDailModel): CallInviteSignal.DataInfo {
	// 1、5 语音，2、6 视频，3、4 静默通话；5、6 来自匹配
	this.cmd = when (callDailModel.type) {
		// Match types share the 1v1 cmd strings and differ only by fromMatch. An unlisted type
		// gives an empty cmd, which both isSilentCall and isVideoCall read as false.
		CallDailModel.TYPE_1V1_AUDIO -> {
			"audioCall"
		}
		CallDailModel.TYPE_1V1_VIDEO -> {
			"videoCall"
		}
		CallDailModel.TYPE_SILENT_VIDEO -> {
			"silentVideoCall"
		}
		CallDailModel.TYPE_SILENT_AUDIO -> {
			"silentAudioCall"
		}
		CallDailModel.TYPE_MATCH_AUDIO -> {
			"audioCall"
		}
		CallDailModel.TYPE_MATCH_VIDEO -> {
			"videoCall"
		}
		else -> {
			""
		}
	}
	
	// Example: TYPE_MATCH_VIDEO (6) yields cmd "videoCall" and fromMatch true, so isVideoCall and
	// isMatchInvite both return true.
	this.fromMatch =
		callDailModel.type == CallDailModel.TYPE_MATCH_AUDIO || callDailModel.type == CallDailModel.TYPE_MATCH_VIDEO
	// Copied as is, so a null in the dial model replaces DataInfo's non-null defaults.
	this.trackerSource = callDailModel.trackerSource
	this.useCardType = callDailModel.useCardType
	this.isHaveWelfareCard = callDailModel.isHaveWelfareCard
	this.welfareCardName = callDailModel.welfareCardName
	return this
}
