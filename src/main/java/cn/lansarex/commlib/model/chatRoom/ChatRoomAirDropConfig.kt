package cn.lansarex.commlib.model.chatRoom

class ChatRoomAirDropConfig {

	val id:Int = 0	//空投id
	val price:Int = 0		//价格 金币
	/**
	 * giftCount is stored on its own, not counted from gifts.
	 */
	val giftCount:Int = 0	//总数
	val gifts:List<ChatRoomAirDropGifts>? = null	//礼物列表

}
