/*
 * Holds the profile of a user on the other side of a call: identity and appearance fields, an
 * optional nested profile with body, hometown, residence, job and asset details, and a nested
 * block of video-chat price and free-trial counters. Most properties have private setters, so code
 * outside the class can read them but not assign them. The writable exceptions are code and the
 * two welfare card fields. The outer class and both nested beans implement Serializable, so the
 * whole object can be passed as one serialized value.
 */
package cn.lansarex.commlib.model.calling

import cn.lansarex.commlib.model.ChatVideoListModel
import java.io.Serializable

class CallingUserInfoModel : Serializable {
    /**
     * The only outer property with a public setter, so callers can stamp a result code onto an
     * otherwise read-only model.
     */
    var code = 0
    /**
     * Stays null until filled in some way other than a setter, so readers must handle a missing
     * detailed profile.
     */
    var userProfileDto: UserProfileDtoBean? = null
        private set
    var gender = 0
        private set
    var nickName: String? = null
        private set
    var avatar: String? = null
        private set
    var age = 0
        private set
    var astro: String? = null
        private set

    /**
     * Null when no chat pricing block is present; callers need a null check before reading price
     * or free-trial counts.
     */
    var chatInfo: ChatInfoBean? = null
        private set

    /**
     * These private fields have no getters, so nothing outside the class can read them.
     */
    private var id = 0
    private var voice: String? = null
    private var memo: String? = null
    private var tagNames: List<*>? = null
    private var tags: String? = null
    private var duration = 0
    private var education = 0
    private var realAvatar = false
    private var realChecked = false
    var screensaver: ChatVideoListModel.ScreensaverBean? = null
        private set
    private var distance: String? = null

    /**
     * 是否在线
     */
    private var onlineStatus = false
    private var realCheckAvatar: String? = null
    var areaName: String? = null
        private set

    private var avatarWearId = 0
    private var avatarWear: String? = null
    private var suid: String? = null
    private var birthday: String? = null
    private var mobile: String? = null

    /**
     * Detailed profile block; only weight, height and loveGoalName are readable from outside, and
     * all three are read-only.
     */
    class UserProfileDtoBean : Serializable {
        var weight = 0
            private set
        var height = 0
            private set
        var loveGoalName: String? = null
            private set
        private var loveGoalCode: String? = null
        private var homeProvinceCode: String? = null
        private var homeCityCode: String? = null
        private var livingProvinceName: String? = null
        private var livingProvinceCode: String? = null
        private var livingCityCode: String? = null
        private var homeProvinceName: String? = null
        private var homeCityName: String? = null
        private var livingCityName: String? = null
        private var jobName: String? = null
        private var companyName: String? = null
        private var schoolName: String? = null
        private var houseAssetsProvinceCode: String? = null
        private var houseAssetsProvinceName: String? = null
        private var houseAssetsCityCode: String? = null
        private var houseAssetsCityName: String? = null
        private var houseAssetsType = 0
        private var carAssetsType = 0
        private var yearAssetsType = 0
        private var userId = 0
    }

    /**
     * Pricing and free-call allowance for starting a video chat; the welfare card fields are
     * publicly writable, unlike the counters above them.
     */
    class ChatInfoBean : Serializable {
        var freeTryChatDuration //免费试聊时长
                : Int = 0
            private set

        var videoChatPrice: Int = 0
            private set

        var videoFreeTryCardCount //剩余免费通话次数
                : Int = 0
            private set

        //剩余会员卡（免费）张数
        var welfareCardCount: Int = 0

        //会员卡名称
        var welfareCardName: String? = null
    }
}
