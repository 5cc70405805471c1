package cn.lansarex.commlib.call

import cn.lansarex.commlib.model.chatRoom.AVCallCheckModel

fun CallInviteSignal.isSilentCall(): Boolean {
	// Null data or null cmd makes both checks false. A cmd that is neither silent command counts
	// as not silent.
	return data?.cmd == "silentAudioCall" || data?.cmd == "silentVideoCall"
}


fun CallInviteSignal.isVideoCall(): Boolean {
	return data?.cmd == "videoCall" || data?.cmd == "silentVideoCall"
}

/**
 * 检测接口
 *
 * 检查接口中需要使用的数据
 */
fun CallInviteSignal.DataInfo.applyCheckModel(avCallCheckModel: AVCallCheckModel): CallInviteSignal.DataInfo {
	this.roomID = avCallCheckModel.roomId
	this.ringBell = avCallCheckModel.ringing
	// forceNotice is true only when callMode is 1.
	this.forceNotice = avCallCheckModel.callMode == 1
	return this
}

/**
 * 拨打接口
 *
 * 拨打接口中需要使用的数据
 */
fun CallInviteSignal.DataInfo.applyDailModel(callDailModel: CallDailModel): CallInviteSignal.DataInfo {
	// 1、5 语音，2、6 视频，3、4 静默通话；5、6 来自匹配
	this.cmd = when (callDailModel.type) {
		// Any other type leaves cmd empty, so isSilentCall and isVideoCall both return false.
		1    -> {
			"audioCall"
		}
		2    -> {
			"videoCall"
		}
		4    -> {
			"silentVideoCall"
		}
		3    -> {
			"silentAudioCall"
		}
		5    -> {
			"audioCall"
		}
		6    -> {
			"videoCall"
		}
		else -> {
			""
		}
	}
	
	// Types 5 and 6 send the same cmd as 1 and 2, so this flag is the only record that the call
	// came from matching.
	this.fromMatch =
		callDailModel.type == 5 || callDailModel.type == 6
	this.trackerSource = callDailModel.trackerSource
	this.useCardType = callDailModel.useCardType
	this.haveWelfareCard = callDailModel.isHaveWelfareCard
	this.welfareCardName = callDailModel.welfareCardName
	return this
}
