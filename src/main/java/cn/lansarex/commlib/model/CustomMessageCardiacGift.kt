/*
 * Models a cardiac gift message in three levels. The message holds a body with a type, a send
 * status and a list. Each list entry wraps a message type and one gift item carrying Long sender
 * and receiver ids and texts.
 */
package cn.lansarex.commlib.model

class CustomMessageCardiacGift {
    var msgType: String? = null
    var msgEvent: String? = null
    var msgBody: CardiacMsgBody? = null

    class CardiacMsgBody {
        var dataList: MutableList<CardiacListBody>? = null
        var type = 0
        var sendStatus = 0
    }

    class CardiacListBody {
        var msgType: String? = null
        var body: CardiacListItem? = null
    }

    class CardiacListItem {
        var giftId = 0
        var giftName: String? = null

        var messageContent: String? = null
        var url: String? = null
        var senderUserId: Long = 0
        var senderText: String? = null
        var receiverUserId: Long = 0
        var receiverText: String? = null
        var sendReceive // 发送 / 接收
                = 0
    }
}
