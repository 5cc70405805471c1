package cn.lansarex.commlib.model.chat

/**
 * type and coins start at 0, which matches none of the call-type constants below.
 */
class UserChargeInfo {

	var type = 0

	var coins = 0

	companion object {

		/**
		 * Values 8 to 10 are reused by the GUIDE constants, so a bare number doesn't tell which
		 * set it belongs to.
		 */
		const val CALL_SOURCE_PERSONAL_PAGE=1//个人主页
		const val CALL_SOURCE_CHAT_ICON=2//聊天页面拨打语音 - 视频气泡
		const val CALL_SOURCE_VIDEO_LIST=3 //视频列表
		const val CALL_SOURCE_HOME=4//首页
		const val CALL_SOURCE_MSG_BUBBLE=5 //消息气泡
		const val CALL_SOURCE_GUIDE_DIALOG=6 //引导弹窗
		const val CALL_SOURCE_JUMP_ICON=7 //跳转约会图标
		const val CALL_SOURCE_MSG_LACK_COMPANY_TIP=8 //缺少陪玩提示
		const val CALL_SOURCE_VIDEO_HOME_LIST=9 //视频首页推荐
		const val CALL_SOURCE_VIDEO_FRIEND_LIST=10 //关注
		const val CALL_SOURCE_VIDEO_LIST_DETAILS = 11	//视频详情
		const val CALL_SOURCE_MATCH_BANNER = 51		//匹配banner
		const val CALL_SOURCE_CHAT_ROOM_JUMP = 52	//跳转语聊房
		const val CALL_SOURCE_MATCH_PAGE = 53		//跳转匹配卡


		//chat page start guide
		const val GUIDE_TRY_CHAT = 8//试聊引导
		const val GUIDE_CHAT_CARD = 9//聊天卡引导
		const val GUIDE_CALL = 10//引导跳转拨打


		const val CALL_TYPE_NOT_USE_CARD = 1//使用免费语音
		const val TYPE_AUDIO_CALL = 2//语音通话
		const val TYPE_VIDEO_CALL = 3//视频通话

		const val CALL_TYPE_1V1_TRY_CHAT = 6 // 1v1 试聊

		const val CALL_TYPE_1V1_CHAT_CARD = 7 //1v1 聊天卡

		const val CALL_TYPE_LIST_CHAT_CARD = 11 //列表聊天卡


		const val CALL_TRACKER_SOURCE_GUIDE = 2 //引导跳转
	}
}
