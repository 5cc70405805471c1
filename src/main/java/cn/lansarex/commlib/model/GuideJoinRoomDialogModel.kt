/*
 * Holds a room invitation prompt: dispatch id, text, room and mode ids, mode name, online count
 * and a user info object.
 */
package cn.lansarex.commlib.model

import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel

class GuideJoinRoomDialogModel {

    /** 派单ID */
    var id:String? = null

    /** 弹窗文案 */
    var content:String? = null

    /** 房间id */
    var roomId:Int = 0

    /** 房间玩法id */
    var roomModeId:Int = 0

    /** 房间玩法 */
    var roomModeName:String? = null

    /** 在线人数 */
    var onlineUserSize:Int = 0

    var userInfoPo:ChatRoomUserInfoModel? = null
}
