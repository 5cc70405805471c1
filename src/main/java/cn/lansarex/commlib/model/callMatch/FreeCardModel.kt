/*
 * Counts and durations for free trial and match chats, plus welfare card info; visibleConfig
 * starts false.
 */
package cn.lansarex.commlib.model.callMatch

class FreeCardModel {
    var freeTryChatCount = 0
    var freeTryChatDuration = 0
    var freeMatchChatCount = 0
    var freeMatchChatDuration = 0
    var welfareCardName: String? = null
    var welfareCardCount = 0
    var visibleConfig = false
}
