/*
 * Gift and sender details of a grabbed air drop; giftCount is a String.
 */
package cn.lansarex.commlib.model.chatRoom

class GrabAirDropModel {

	val giftCount:String? = null
	val giftIconUrl:String? = null
	val giftName:String? = null
	val sendNickName:String? = null
	val sendUserId:String? = null


}
