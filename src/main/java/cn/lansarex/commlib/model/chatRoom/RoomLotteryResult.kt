/*
 * Holds one lottery round's range, bet and win amounts, order id and winner list; rangeType takes
 * one of the companion constants.
 */
package cn.lansarex.commlib.model.chatRoom

class RoomLotteryResult {

    //1：只有麦上才显示 2:所有房间都显示
    var rangeType = 0

    //下注金额数量
    var joinAmount = 0

    //房间内中奖金额
    var winAmount = 0


    //本次抽奖的id
    var orderId = 0L

    var winUserInfos: List<ChatRoomUserInfoModel>? = null

    companion object {
        const val RANGE_TYPE_ONLY_SEAT = 1
        const val RANGE_TYPE_ALL_ROOM = 2
    }
}
