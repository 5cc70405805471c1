/*
 * Three flags, all false by default, that switch the free trial, party and subsidy offers.
 */
package cn.lansarex.commlib.model.chatRoom

class ChatDiscountConfigModel {
	var freeTry = false	//限时免费试聊
	var freeMatch = false	//限时免费派对
	var freeWelfare = false	//免费补贴
}
