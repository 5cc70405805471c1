/*
 * Holds per-feature certification switches and dialog pop-up counts, keyed by the string constants
 * in the companion object. isNeedCertify reads only switchStatus; the three count maps are plain
 * data.
 */
package cn.lansarex.commlib.model

class CertifyConfigBean {

    companion object {
        // switchStatus key
        const val FATE_KNOCK = "fateKnock"       // 缘分敲门认证key
        const val APPEARANCE_MATH = "appearanceMath"       // 颜值匹配认证key
        const val SOUL_MATCH = "soulMatch"       // 灵魂匹配认证key
        const val POSTS = "listMoment"      // 朋友圈认证key
        const val JOIN_ROOM = "joinRoom"      // 直播间认证key

        const val GIFT_REWARD = "cardiac"      // 自定义礼物认证key
        const val PRIVATE_CHAT = "privateChat"      // 私聊认证key
        const val RECOMMEND_USER = "recommendUser"      // 推荐用户认证key
        const val TWO_PARTY_ROOM = "twoPartyRoom"      // 双人房设置认证key
        const val ONE_VS_ONE_ROOM = "oneVsOneRoom"      // oneVsOne海选设置认证key
        const val VOICE_MOMENT = "voiceMoment"      // 语音动态认证key
        const val MULTI_COMMON_ROOM = "multiCommonRoom"      // 多人自定义房/主题房设置认证key
        const val MULTI_PARTY_ROOM = "multiPartyRoom"      // 多人房设置认证key
        const val CREATE_ROOM = "createRoom"      // 创建房间认证key
    }

    // 各认证开关 - 各功能入口
    var switchStatus: Map<String, Boolean>? = null

    // 各认证引导弹框的弹出次数
    var guideDialogNum: Map<String, Int>? = null
    // 各认证拖拽弹框的弹出次数
    var slideDialogNum: Map<String, Int>? = null
    // 各认证自动回复弹框的弹出次数
    var replyDialogNum: Map<String, Int>? = null

    /**
     * 业务（key）是否需要认证
     */
    fun isNeedCertify(business: String): Boolean {
        // The inner return exits the function from inside let, so the elvis false only covers a
        // null map; a missing key or a false value also gives false, e.g. isNeedCertify(POSTS)
        // looks up "listMoment".
        return switchStatus?.let {
            return it[business] == true
        } ?: false
    }
}
