package cn.lansarex.commlib.model.chatRoom

class AirDropQueueModel {
	/**
	 * These vals can't be set from Kotlin; outside reflection they stay null or 0.
	 */
	val avatar:String? = null	//用户头像
	val id:Int = 0		//id
	val nickName:String? = null	//用户名称
	val userId:String? = null		//用户id
	var grabStatus:Boolean? = null	//抢 （true） 紫色 、  未抢(false) 白色
	var leftTime:Int = 0
}
