/*
 * Holds one page of a paged user list: the page counters sit on the outer class, each entry is a
 * RecordList, and an entry may carry a ScreensaverBean. Every field has a default, so any of them
 * can be left out when building an instance.
 */
package cn.lansarex.commlib.model

import java.io.Serializable

data class ChatVideoListModel(
    val current: Int? = null,
    val pages: Int? = null,
    val records: MutableList<RecordList>? = null,
    val searchCount: Boolean? = null,
    val size: Int? = null,
    val total: Int? = null,
    var code: Int? = null
):Serializable {
    /**
     * id and the trailing flags are vars and can change in place; as this is a data class,
     * changing them also changes equals and hashCode.
     */
    data class RecordList(
        val age: Int? = null,
        val areaName: String? = null,
        val astro: String? = null,
        val avatar: String? = null,
        val callingStatus: Int? = null,
        val charmWorth: Int? = null,
        val createdDate: String? = null,
        val distance: String? = null,
        val gender: Int? = null,
        var id: Int? = null,
        val memo: String? = null,
        val nickName: String? = null,
        val nobleIcon: String? = null,
        val nobleLevel: Int? = null,
        val nobleStatus: Int? = null,
        val onlineStatus: Int? = null,
        val realAvatar: Boolean? = null,
        val realChecked: Boolean? = null,
        val suid: String? = null,
        val vipIcon: String? = null,
        val userFlag: Int? = null,
        val vipAlived: Int? = null,
        val vipLevel: Int? = null,
        val vipStatus: Int? = null,
        var isShow: Boolean = false,
        //是否展示视频相关图标
        var isShowVideoIcon:Boolean = false,
        //屏保相关
        var screensaver:ScreensaverBean? = null,
        //标记视频是否播放
        var isPlay: Boolean = false,
        //标记隐身  默认true 有身份 false  隐身
        var isOpenIdentity: Boolean = true
    ):Serializable

    /**
     * Not a data class, so RecordList equality compares this by reference; only content can be
     * reassigned after construction.
     */
    class ScreensaverBean:Serializable{
        var content:String? = null
        val cover:String? = null
        val duration:Int = 0
        val userId:Int = 0
    }
}
