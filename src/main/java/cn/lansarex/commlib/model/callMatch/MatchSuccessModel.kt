package cn.lansarex.commlib.model.callMatch

/**
 *  Description : 匹配成功
 */
class MatchSuccessModel(
    // 来自用户昵称
    val fromNickname: String,
    // 来自用户id
    val fromUserId: String,
    // 来自用户头像
    val fromAvatar: String,
    // 去往用户昵称昵称
    val toNickname: String,
    // 去往用户头像
    val toAvatar: String,
    // 去往用户id
    val toUserId: String,
    // 1.无卡 2.体验卡 3.心动卡
    val type: Int,
    // true.全屏自己用户 false.全屏对方用户
    var isMatchingUser: Boolean,
    // 呼叫类型（1:语音 2:视频）
    val callType: Int,
    // 卡时长
    val callDuration: Int?
)
