/*
 * Gathers the constant values the app passes between screens and compares against: keys, tab names
 * and positions, chat room types and roles, click event names, report and profile relation codes,
 * and music strings. Several groups reuse the same numbers or strings, so a value only has meaning
 * together with the key or field it comes from. For example, "message" is the value of three
 * separate constants.
 */
package cn.lansarex.commlib.user;

/**
 * 常量类
 */
public class Constants {

    public static final int DEFAULT = 0;

    /**
     * Task codes run from 1001 to 1004 but are not declared in order: voice is 1001, real avatar
     * is 1002, memo is 1003 and moment is 1004.
     */
    public static final int MEMO_TASK_CODE = 1003;
    public static final int VOICE_TASK_CODE = 1001;
    public static final int REAL_AVATAR_TASK_CODE = 1002;
    public static final int PULISH_MOMENT_TASK_CODE = 1004;
    /**
     * Key for the origin of a phone-binding flow, paired with values such as
     * BIND_PHONE_FROM_LOGIN.
     */
    public static final String BIND_PHONE_FROM="bind_from";// 绑定手机号来源

    public static final String BIND_PHONE_FROM_LOGIN="bind_from_login";//手机登陆

    /**
     * Key for a tab name whose values are the TAB_NAME_* strings below, which follow the same
     * order as the HOME_TAB_* positions 0 to 4.
     */
    public static final String TAB_NAME = "tabName";
    public static final String TOKEN = "token";
    public static final String TAB_NAME_HOME = "home";
    public static final String TAB_NAME_DYNAMIC = "dynamic";
    public static final String TAB_NAME_CHAT_ROOM = "chatroom";
    public static final String TAB_NAME_MESSAGE = "message";
    public static final String TAB_NAME_MINE = "mine";
    /**
     * Key for a tab index, separate from TAB_NAME, which names the tab by text.
     */
    public static final String TAB_POSITION = "currentPosition";

    public static final String LOGIN_AGREEMENT="loginAgreement";//登陆协议

    /**
     * Key naming the message page, whose tabs are selected by the four values below.
     * MAIN_MESSAGE_MESSAGE has the same value as TAB_NAME_MESSAGE and PAGE_MSG.
     */
    public static final String MAIN_MESSAGE = "main_message";//消息页面
    public static final String MAIN_MESSAGE_MESSAGE = "message";//消息tab
    public static final String MAIN_MESSAGE_FOCUS = "focus";//关注tab
    public static final String MAIN_MESSAGE_FANS = "fans";//粉丝tab
    public static final String MAIN_MESSAGE_FRIEND = "friend";//好友tab
    public static final String SVGA_MUSIC_HIGH = "music_high.svga";
    public static final String SVGA_MUSIC_LIGHT = "music_light.svga";

    public static final String CHAT_ROOM_USER_TYPE_OWNER = "owner";
    public static final String CHAT_ROOM_USER_TYPE_MANGER="manager";
    public static final String CHAT_ROOM_USER_TYPE_AUDIENCE="audience";

    /**
     * Event names in which each value is its field name in lower case, for example
     * CLICK_TEXT_MATCH gives "click_text_match".
     */
    public static final String CLICK_TEXT_MATCH = "click_text_match";
    public static final String CLICK_VOICE_MATCH = "click_voice_match";
    public static final String CLICK_VOICE_HOLE = "click_voice_hole";
    public static final String CLICK_GROUP_PARTY = "click_group_party";//群语派对
    public static final String CLICK_CREATE_ROOM = "click_create_room";
    public static final String CLICK_MASK_PARTY = "click_mask_party";//玩偶面具派对
    public static final String CLICK_VOICE_SCRATCH = "click_voice_scratch";//语音刮刮乐
    public static final String CLICK_BEAT = "click_beat";//暗恋到底
    public static final String CLICK_PROFILE = "click_profile";//查看个人主页
    public static final String CLICK_PUT_POST = "click_put_post";//发布动态

    /**
     * Room type codes are strings, not numbers, so they must be compared with equals. The full set
     * runs from 1 to 7, with 4 and 6 declared further down, after the link URLs.
     */
    public static final String CHAT_ROOM_NORMAl_TYPE = "1";//普通聊天房间
    public static final String CHAT_ROOM_1V1_TYPE = "2";//1V1
    public static final String CHAT_ROOM_RADIO_TYPE = "3";//电台
    public static final String CHAT_ROOM_NORMAl_NEW_TYPE = "5";//普通新房间
    public static final String CHAT_ROOM_MASQUERADE_1V1_TYPE = "7";//面具1V1房间

    /**
     * Links in the cheese scheme that open a mask room or a 1V1 mask match.
     */
    public static final String LINK_URL_JOIN_MASK_ROOM="cheese://joinMaskRoom";//加入面具房间
    public static final String LINK_URL_JOIN_MASK_1V1_ROOM="cheese://twopartyMatch";//加入1V1面具房间
    public static final String CHAT_ROOM_MASQUERADE_TYPE = "4";//面具房间
    public static final String CHAT_ROOM_MUSIC_TYPE = "6";//音乐房间

    // 客服账号
    public static final String CUSTOMER_SERVICE_ID = "2000156214";

    // 开播检测方式
    public static final String CHECK_MODE_TYPE = "check_type";
    /**
     * Values for CHECK_MODE_TYPE: either ID card plus face check, or ID card alone.
     */
    public static final String CHECK_MODE_ID_CARD_AND_FACE = "id_card_and_face";
    public static final String CHECK_MODE_ID_CARD = "id_card";

    /**
     * 访客来源
     */
    public static final int HEART_SOURCE_PERSONAL = 1;
    //首页
    public static final int HEART_SOURCE_HOME = 2;
    //动态広场
    public static final int HEART_SOURCE_DYNAMIC_SQUARE = 3;
    //动态详情
    public static final int HEART_SOURCE_DYNAMIC_DETAIL = 4;

    //点亮来源状态
    public static final int HEART_SOURCE_STATUS_HEART = 0;
    /**
     * Heart status reuses 1 from the visitor source codes above, so a status must be read only
     * from a status field.
     */
    public static final int HEART_SOURCE_STATUS_MSG = 1;

    //未使用免费守护游标
    public static final int FREE_ST_DEFAULT = 0;
    //可领取S级守护
    public static final int FREE_ST_NORMAL = 1;
    //等待领取课银守护
    public static final int FREE_ST_NEXT_DAY = 2;

    //免费守护游标VIP
    public static final int FREE_GIFT_SHOW_COUNTS = 15;//最大显示个数
    /**
     * Show count, show time and close time are plain ints, and their units are not fixed here.
     */
    public static final int FREE_GIFT_SHOW_TIME = 40;//显示时长
    public static final int FREE_GIFT_CLOSE_TIME = 10;//再关闭时长


    // 举报目标类型
    public static final int REPORT_TARGET_TYPE_HUMAN = 1;
    /**
     * Report target codes 1 to 3 and entrance codes 1 to 7 are two independent numberings.
     */
    public static final int REPORT_TARGET_TYPE_ROOM = 2;
    public static final int REPORT_TARGET_TYPE_DYNAMIC = 3;

    // 举报来源
    public static final int REPORT_ENTRANCE_IM = 1;
    public static final int REPORT_ENTRANCE_CHAT_UNDER = 2;
    public static final int REPORT_ENTRANCE_CHAT_DIALOG = 3;
    public static final int REPORT_ENTRANCE_PERSONAL_RIGHT_TOP = 4;
    public static final int REPORT_ENTRANCE_PERSONAL_DY_LEFT_BOTTOM = 5;//用户主页动态左下
    public static final int REPORT_ENTRANCE_PERSONAL_DY_RIGHT_TOP = 6;
    public static final int REPORT_ENTRANCE_TASK = 7;

    /**
     * 个人主页类型
     */
    //0：没关注（显示加关注按钮，黄色）默认
    public static final int PERSONAL_TYPE_NONE = 0;
    //1：已关注(显示撩宝贝按钮（红色）)
    public static final int PERSONAL_TYPE_HAS_FOCUS = 1;
    //2：好友(显示撩宝贝按钮（红色）)
    public static final int PERSONAL_TYPE_FRIEND = 2;//好友
    //3：粉丝(显示加关注按钮，黄色)
    public static final int PERSONAL_TYPE_FANS = 3;//粉丝
    //5：用户黑名单(是指，我拉黑了别人)（取消拉黑）
    public static final int PERSONAL_TYPE_BLOCK = 5;
    //6：被拉黑(是指，别人拉黑了我)（加关注）
    public static final int PERSONAL_TYPE_BLOCKED = 6;
    //9:自己
    public static final int PERSONAL_TYPE_MYSELF = 9;

    /**
     * 公屏表情
     */
    public static final int GIFT_FROM_CHATROOM = 1;
    /**
     * Source codes skip 2: chat room is 1 and IM is 3. Style codes 0 to 2 form a separate set, so
     * style 1 and source 1 mean different things.
     */
    public static final int GIFT_FROM_IM = 3;
    public static final int GIFT_STYLE_ONE = 0;//单个
    public static final int GIFT_STYLE_GROUP = 1;//组合
    public static final int GIFT_STYLE_MESSAGE = 2;//消息

    //权益
    public static final int STATUS_USED = 9;
    /**
     * Benefit status uses 1 for unused and 9 for used, and any other value matches neither.
     */
    public static final int STATUS_UNUSED = 1;

    /**
     * 性别
     */
    public static final int MAN = 1;
    /**
     * PersonalInfoUtils.getSexIcon shows the boy icon only for 1 and the girl icon for any other
     * value, including 0.
     */
    public static final int WOMAN = 2;

    //首页底部ＴＡＢＰＯＳＩＴＩＯＮ
    public static final int HOME_TAB_HOME = 0;
    public static final int HOME_TAB_DYNAMIC = 1;
    public static final int HOME_TAB_CHATROOM = 2;
    public static final int HOME_TAB_MESSAGE = 3;
    public static final int HOME_TAB_MINE = 4;

    //audio mode
    public static final String MUSIC_MODE_SINGLE = "single";
    public static final String MUSIC_MODE_CYCLE = "cycle";

    //audio play state
    public static final String MUSIC_PLAY_PLAY = "play";
    public static final String MUSIC_PLAY_STOP = "stop";
    public static final String MUSIC_PLAY_PAUSE = "pause";
    public static final String MUSIC_PLAY_NEXT = "next";
    public static final String MUSIC_PLAY_LAST = "last";

    //music mode
    public static final int MUSIC_MINE_LIST = 0;

    //当前版本
    public static final String APP_DEV  = "Dev";
    public static final String APP_TEST = "Test";
    public static final String APP_PRE_PRODUCTION = "PreProduction";//预发布版
    public static final String APP_PRODUCTION = "Production";//生产版本

    //首页
    public static final String HOME_ACTIVITY = "home.views.HomeActivity";
    //聊天页面
    public static final String CHAT_ROOM_ACTIVITY = "cn.lansarex.chatroommodule.views.ChatRoomActivity";
    //登陆页面埋点设置
    public static final String PAGE_MSG = "message";



    //我的商店里面的常用礼物
    public static final String SHOP_TAB_PERSONAL = "0";
    /**
     * Shop tab indexes, kept as the strings "0" and "1".
     */
    public static final String SHOP_TAB_MINE = "1";

    // 魅力值规则
    public static final String CHARM_DESC = "https://static.media-host.example/image/other/res/charm_desc.png";
    public static final String RICHES_DESC = "https://static.media-host.example/image/other/res/riches_desc.png";


    public static final String BUILD_ROOM_TYPE = "authType";
    //时间间隔
    public static final String Time_Fate = "GET_IM_DIALOG_TIME";//IM弹窗
    public static final String Time_Guide = "GET_GUIDE_DIALOG_TIME";//引导弹窗

    //公司介绍
    public static final String COMPANY_DESC_DESC = "https://static.media-host.example/image/other/res/company_desc.png";
}
