/*
 * Represents one call record between a caller (from) and a callee (to), with online and room flags
 * for each side, whether the call was placed and answered, its date and duration, and a count.
 */
package cn.lansarex.commlib.model.chat

import java.io.Serializable

class CallingRecordModel : Serializable {
    /**
     * 通话状态
     */
    var status = 0
    var fromNickname: String? = null
    var fromUserId: String? = null
    var fromGender = 0
    var fromOnlineStatus = false
    var fromRoomStatus = false
    var toNickname: String? = null
    /**
     * toUserId is an Int while fromUserId is a String, so comparing the two sides needs a
     * conversion.
     */
    var toUserId = 0
    var toGender = 0
    var toOnlineStatus = false
    var toRoomStatus = false

    /**
     * 拨打状态
     */
    var callStatus = false

    /**
     * 接听结果
     */
    var answerStatus = false

    var callDate: String? = null

    /**
     * 接通时长
     */
    var duration: Long? = null

    /**
     * 头像URL
     */
    var toAvatar: String? = null
        private set
    var fromAvatar: String? = null
        private set
    var count = 0
}
