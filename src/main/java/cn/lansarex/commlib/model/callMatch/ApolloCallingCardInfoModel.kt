/*
 * Dev and title card data for voice and video, in trial and regular forms, plus an autoMatch flag;
 * fields start null or false and only the class itself can assign them.
 */
package cn.lansarex.commlib.model.callMatch

/**
 *  Description : 语音、视频匹配设备弹框
 */
class ApolloCallingCardInfoModel {

    var voiceTryChat: CardInfoModel? = null
        private set
    var voiceCard: CardInfoModel? = null
        private set
    var videoTryChat: CardInfoModel? = null
        private set
    var videoCard: CardInfoModel? = null
        private set
    var autoMatch = false
        private set

    class CardInfoModel {
        var dev: String? = null
            private set
        var title: String? = null
            private set
    }

}
