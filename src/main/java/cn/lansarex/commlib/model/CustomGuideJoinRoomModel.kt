/*
 * Describes a prompt to join a room: id, content, mode, owner, online count and guide id. MsgBody
 * is inner, so each body needs an outer model instance.
 */
package cn.lansarex.commlib.model

class CustomGuideJoinRoomModel {
    var msgBody: MsgBody? = null

    inner class MsgBody {
        var roomId: String? = null

        var content: String? = null

        var roomModeId: Int = 0

        var roomModeName: String? = null

        /** 房主名称 */
        var ownerName: String? = null

        /** 房主头像 */
        var ownerAvatar: String? = null

        var roomOnlineUserSize: Int = 0
        var joinGuideId: String? = null
    }
}
