/*
 * Holds the sender's avatar, nickname, user id and message for an air drop start.
 */
package cn.lansarex.commlib.model.chatRoom

class AirDropStartModel {
	val avatarUrl:String? = null
	val message:String? = null
	val nickname:String? = null
	val userId:String? = null
}
