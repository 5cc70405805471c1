/*
 * Immutable type, text, url and param, all required and non-null at construction.
 */
package cn.lansarex.commlib.model.chatRoom

class ChatRoomADGuideWatchModel(val type:Int,val text:String,val url:String,val param:String)
