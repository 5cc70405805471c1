/*
 * Group IM ARouter provider with suspending join, quit and invite calls that return ApiResult2,
 * plus registration of group-message, group-event and REST-data listeners. Each register method
 * takes a single listener and has no matching remove method. The message and REST-data listeners
 * are nullable, so null may be passed to them.
 */
package cn.lansarex.gates.im

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.data.ApiResult2

interface IIMGroupService : IProvider {
    /**
     * 加入群组2
     */
    suspend fun joinGroup2(groupId: String): ApiResult2

    /**
     * 退出群聊
     */
    suspend fun quitGroup2(groupId: String): ApiResult2

    /**
     * 注册群组消息监听
     */
    fun registerGroupMessageListener(listener: GroupMessageListener?)

    /**
     * 注册群组监听
     */
    fun registerGroupListener(listener: GroupListener)

    fun registerGroupRESTDataListener(listener: GroupRestDataListener?)

    /**
     * 邀请成员
     */
    suspend fun inviteMembers(groupId: String, ids: String): ApiResult2

    /**
     * 群组消息监听器
     */
    interface GroupMessageListener {
        /**
         * Received and sent messages carry the same fields, so one handler can process both
         * directions.
         */
        fun onGroupMessageReceived(msgId: String, groupId: String, sender: String, cmd: String, text: String)
        fun onGroupMessageSent(msgId: String, groupId: String, sender: String, cmd: String, text: String)
    }

    /**
     * 群组监听器
     */
    interface GroupListener {
        fun onGroupJoined(groupId: String)
        fun onGroupInfoChanged(groupId: String, members: Map<String, String>)
        fun onGroupUpdated(cmd: String, opUserId: String, opNickname: String, groupId: String)
        /**
         * The affected members arrive as one String in list, not as a collection.
         */
        fun onGroupMemberChanged(
            cmd: String,
            opUserId: String,
            list: String,
            groupId: String
        )
    }

    interface GroupRestDataListener {
        fun onRestDataReceived(extInfo: String, serviceRsp: String)
    }
}
