/*
 * Refund prompt data; the three type codes are nullable, so an unset code stays null rather than
 * 0.
 */
package cn.lansarex.commlib.model.callMatch

/**
 *  Description : 音视频退款提示
 */
class BackMoneyDialogModel {
    var callType: Int? = null //0:语音，1：视频
    var userType: Int? = null //0:颜值，1：聊天
    var sourceType: Int? = null //1:首页，2：匹配成功，3：通话中，4：等待接听
    var returnCoins = 0
    var sceneName: String? = null
}
