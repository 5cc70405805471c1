/*
 * Groups the dynamic business settings as nested, mostly nullable models, where many toggles reuse
 * ConfigModel with separate boy and girl TypeModel entries. Fields with private setters can be
 * read but not assigned outside their class. No method links the fields, so each reader checks
 * nulls and defaults itself.
 */
package cn.lansarex.commlib.model

/**
 * @Description: 动态配置基础业务配置数据返回实体
 */
class ApolloBasicConfigModel {
    /**
     * 消息页
     */
    var messageHello : ConfigModel? = null
        private set
    var messageBosomShow : ConfigModel? = null
        private set
    var messageStrongNotice : MessageStrongNoticeModel? = null


    var videoListClickDetails : ConfigModel? = null
        private set
    var airDropNameColor : String? = null
    var airDropThankText : String? = null

    class MessageStrongNoticeModel{
        /**
         * These defaults hold unless replaced: 30 seconds between top floats and 120 seconds
         * between centre dialogs.
         */
        var topFloatIntervalSeconds : Int = 30
        var centerDialogIntervalSeconds : Int = 120

        /**
         * The four company limits, split by male and female, all default to 0.
         */
        var maleCompanyMin : Int = 0
        var maleCompanyThreshold : Int = 0
        var femaleCompanyMin : Int = 0
        var femaleCompanyThreshold : Int = 0
    }

    /**
     * 打招呼
     */
    var hello : ConfigModel? = null
        private set

    /**
     * 是否缘分拜访打招呼成功后，也要展示拒绝视频聊天的文案
     */
    var isShowGirlAnswerDialog : Boolean = false

    /**
     * 通话等待倒计时
     */
    var userStatusRemainSeconds: Int = 60
    var callingAboveRecommend: ConfigModel? = null
    var cash : ConfigModel? = null
        private set

    /**
     * 通话 -- 对方挂断提示文案
     */
    var backCallTextList : MutableList<String>? = null
    /**
     * Defaults to false, as do the two evaluateBackCall flags below.
     */
    var showWall : Boolean = false

    var evaluateBackCallRich : Boolean = false
    var evaluateBackCallNoMoney : Boolean = false

    var callMatchTip : ConfigCallMatchModel? = null
        private set

    var callOpenCamera : ConfigModel? = null
        private set

    /**
     * Unlike most fields here, this one, messageStrongNotice, callingAboveRecommend,
     * videoListSlide and chatRoom keep public setters.
     */
    var callExitIsShowDialog : CallExitIsShowDialogModel? = null

    /**
     * 个人主页更多模块：开启/关闭贵族信息
     */
    var nobleView : ConfigModel? = null
        private set

    /**
     * vip每日限制次数及文案
     */
    var vipShowDialog : ConfigVipModel? = null
        private set

    /**
     * 向导匹配
     */
    var guideCall : ConfigGuideCallModel? = null
        private set

    var friendTabShow : ConfigModel? = null
        private set

    var hideLocation : ConfigModel? = null
        private set

    var videoListSlide : VideoListSlideModel? = null

    var vipView : ConfigModel? = null
        private set

    var chatRoom : ChatRoomModel? = null
    var fetchWelfareResourcePopup : ConfigModel? = null
        private set
    var chatContact : ConfigModel? = null
        private set


    /**
     * H5充值后链接拼接
     */
    var rechargePageSuffix : String? = null

    class VideoListSlideModel{
        /**
         * 次数
         */
        var quantity : Int? = null
            /**
             * Nullable with no default, so an unset count reads as null rather than 0.
             */
            private set

        /**
         * 是否开启
         */
        var listSlide : ConfigModel? = null
            private set
    }

    class ChatRoomModel{
        // 是否显示大哥麦
        var showBossMic : Boolean = false

        var sendAirDropDelayTime : Int = 0

        var sendRedEnvelopeDelayTime : Int = 0
    }

 /**
  * isVipShowDialog is a val initialised to true, so Kotlin code cannot change it; only everyDay
  * has a setter, starting at 0.
  */
 class ConfigVipModel{
        /**
         * 是否开启vip弹框
         */
        val isVipShowDialog : Boolean = true
        /**
         * 最大次数
         */
        var everyDay : Int = 0
            private set
    }

    class ConfigCallMatchModel{
        var boyVoice : String? = null
            private set
        var girlVoice : String? = null
            private set
        var boyVideo : String? = null
            private set
        var girlVideo : String? = null
            private set
    }

    class  ConfigModel{

        var webUrl : String? = null

        /**
         * A/B组数据
         */
        class TypeModel{
            /**
             * 类型  0：关闭  1：开启
             */
            val type : Int = 1
        }

        /**
         * 男方
         */
        var boy : TypeModel? = null
            /**
             * boy and girl start null; when present, TypeModel.type is a val initialised to 1,
             * which its comment defines as open.
             */
            private set
        /**
         * 女方
         */
        var girl : TypeModel? = null
            private set

        /**
         * 是否展示置顶更多模块的摄像头图标
         */
        var showTopMoreCameraIcon : Boolean = false
    }

    /**
     * 指名道姓、红点推荐逻辑
     */
    class ConfigGuideCallModel{
        /**
         * isOpen defaults to false; callTime is a val initialised to 60 and cannot be reassigned
         * from Kotlin.
         */
        var isOpen : Boolean = false
            private set
        val callTime : Int = 60
        var desc : String? = null
            private set
    }

    class CallExitIsShowDialogModel{
        var callHangup : ConfigModel? = null
            private set
        /**
         * callTime and dialTime are nullable Ints with no default, each paired with the callHangup
         * or dialHangup config beside it.
         */
        var callTime : Int? = null
            private set
        var dialHangup : ConfigModel? = null
            private set
        var dialTime : Int? = null
            private set
    }
}
