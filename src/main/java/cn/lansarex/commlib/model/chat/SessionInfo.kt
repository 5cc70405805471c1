/*
 * Represents one conversation row in the session list, with its last message, unread count and
 * role. Setting lastMsg copies that message's timestamp, and setting the friend-apply role
 * overwrites sid.
 */
package cn.lansarex.commlib.model.chat

import com.quavivex.base.bean.NotProguard

class SessionInfo : NotProguard {

    companion object {
        //官方号角色
        /**
         * 系统官方号
         */
        const val ROLE_OFFICIAL_ACCOUNT = 1

        /**
         * 通知号
         */
        const val ROLE_OFFICIAL_NOTICE_ACCOUNT = 2

        /**
         * 好友申请
         */
        const val ROLE_OFFICIAL_FRIEND_APPLY = 9999

        /**
         * 普通用户类型
         */
        const val ADAPTER_TYPE_USER = 0

        /**
         * 官方类型
         */
        const val ADAPTER_TYPE_OFFICIAL = 1
    }

    var sid: String = ""
    var uid: String = ""
    var avatar: String = ""
    var name: String = ""

    var officialMsg: String? = null
    var officialAvatar: Int? = null
    var unread = 0

    //获取最后一条消息的时间戳赋值到会话的时间戳中
    var timeStamp: Long = 0
    /**
     * Assigning null keeps the previous timeStamp rather than resetting it to 0.
     */
    var lastMsg: ChatMessageInfo? = null
        set(value) {
            field = value
            field?.apply {
                this@SessionInfo.timeStamp = this.timeStamp
            }
        }

    /**
     * Setting role to ROLE_OFFICIAL_FRIEND_APPLY replaces sid with "friend_apply", so any sid
     * assigned earlier is lost; assigning sid afterwards overrides it.
     */
    var role = 0
        set(value) {
            field = value
            if (field == ROLE_OFFICIAL_FRIEND_APPLY) {
                sid = "friend_apply"
            }
        }

    /**
     * Any positive role counts as official, including 9999 for friend applications; the default 0
     * is a regular user.
     */
    val isOfficial: Boolean
        get() = role > 0
}
