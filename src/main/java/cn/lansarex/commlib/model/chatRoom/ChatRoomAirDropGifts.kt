package cn.lansarex.commlib.model.chatRoom

class ChatRoomAirDropGifts {
	val count:Int = 0	//数量
	val iconUrl:String? = null	// 图标地址
	/**
	 * id is a Long here, unlike the Int id of the config.
	 */
	val id:Long = 0		//礼物id
	val name:String? = null	//礼物名
}
