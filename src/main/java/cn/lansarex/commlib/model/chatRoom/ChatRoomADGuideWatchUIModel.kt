/*
 * Mutable, nullable title text, icon text and url for display.
 */
package cn.lansarex.commlib.model.chatRoom

class ChatRoomADGuideWatchUIModel {

	var titleText:String? = null
	var iconText:String? = null
	var url:String? = null

}
