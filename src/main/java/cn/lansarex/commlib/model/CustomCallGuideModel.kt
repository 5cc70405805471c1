/*
 * Holds a call guide prompt text with its voice and video button labels.
 */
package cn.lansarex.commlib.model

class CustomCallGuideModel {
    var msgBody: MsgBody? = null

    inner class MsgBody {
        var text: String? = null
        var voiceBtnText: String? = null
        var videoBtnText: String? = null
    }
}
