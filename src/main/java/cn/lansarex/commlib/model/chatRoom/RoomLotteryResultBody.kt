/*
 * Wraps a read-only lottery result, user info, and a start description that defaults to empty.
 */
package cn.lansarex.commlib.model.chatRoom

class RoomLotteryResultBody {

    val result: RoomLotteryResult? = null

    var userInfo: ChatRoomUserInfoModel? = null

    var startDescript = ""

}
