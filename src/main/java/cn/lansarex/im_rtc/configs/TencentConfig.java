/*
 * Shared constants for the IM and audio/video layer: type strings that tag custom IM messages, two
 * string keys, integer codes for the IM connection state, and the IDs of system message groups.
 */
package cn.lansarex.im_rtc.configs;

/**
 * 腾讯云音视频、IM配置
 */
public interface TencentConfig {

    /**
     * Interface fields are implicitly public static final, and these compile-time constants are
     * inlined into the classes that use them, so changing a value needs a rebuild of those
     * classes.
     */
    String VOICE_REPLAY = "sendVoiceDrunkeryReply";//神回复消息

    String CUSTOM_MSG_TYPE_GIFT = "giftRewardIm";//接收礼物
    String CUSTOM_MSG_TYPE_INVITE_CREATE_ROOM = "inviteCreateRoom";//主动邀请进入房间消息
    String CUSTOM_MSG_TYPE_BEINVITE_CREATE_ROOM = "beInviteCreateRoom";//被邀请进入房间消息
    String CUSTOM_MSG_TYPE_TO_FOLLOW = "toFollowIm";//互相关注
    String CUSTOM_MSG_TYPE_CUPID_GIFT_PUSH="cupidPushMessageIm";//丘比特礼物推送
    String CUSTOM_MSG_TYPE_CUPID_GIFT_RECEIVE="cupidSignForMessageIm";//丘比特手环领取成功
    String CUSTOM_MSG_TYPE_CUPID_GIFT_DUE="cupidOverdueMessageIm";//丘比特礼物过期

    String CUSTOM_MSG_TYPE_SYSTEM_COMPANY_LEVEL_CHANGE = "predestinationGradeIm";
    String CUSTOM_MSG_TYPE_CARDIAC_GIFT = "sendCardiacGift";
    String CUSTOM_MSG_TYPE_SYSTEM_CHARM_UPGRADE = "charmUpgrade"; //魅力等级提升
    String CUSTOM_MSG_TYPE_SYSTEM_RICHES_UPGRADE = "richesUpgrade"; //财富等级提升

    String CUSTOM_MSG_TYPE_SYSTEM_GIFT_PROFIT = "giftProfit";//礼物收益
    String CUSTOM_MSG_TYPE_SYSTEM_ROOMOWNER_GIFTPROFIG = "roomOwnerGiftProfit";//房主礼物收益



    String SOFT_KEY_BOARD_HEIGHT = "soft_key_board_height";
    String UI_PARAMS = "ilive_ui_params";

    /**
     * IM 连接状态：登录
     */
    int IM_LOGINED = 1;
    /**
     * IM 连接状态：登录中
     */
    int IM_LOGINING = 2;
    /**
     * IM 连接状态：登出
     */
    int IM_LOGOUT = 3;

    /**
     * The group IDs are strings, so they must be compared with equals rather than ==.
     */
    String CHAT_ROOM_SYSTEM_MESSAGE_ID = "2000";//聊天室系统消息群ID
    String SYSTEM_MESSAGE_ID = "1000";//公共系统消息群ID
    String PUSH_SYSTEM_MESSAGE_ID = "2010";//透传系统消息ID

}
