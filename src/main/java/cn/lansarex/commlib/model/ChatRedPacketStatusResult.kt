/*
 * Holds a red-packet status code and id; both default to 0.
 */
package cn.lansarex.commlib.model

class ChatRedPacketStatusResult {
    // 红包状态 1：未使用（去抽奖）2：使用中，不可再领 3：已领取（查看红包）
    var status: Int = 0
    var redEnvelopeId:Int = 0
}
