/*
 * Connects the Tencent IM SDK's group and simple-message callbacks to the app's IIMGroupService
 * listeners, and wraps the join, send and quit calls as suspend functions. init attaches two
 * lazily built SDK listener objects. Those objects read the three listener fields when an event
 * arrives, so listeners can be registered or replaced before or after init. The suspend methods
 * turn SDK callbacks into ApiResult2 values.
 */
package com.quavivex.im.provider

import android.content.Context
import cn.lansarex.gates.im.IIMGroupService
import com.quavivex.base.data.ApiResult2
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class IMGroupServiceImpl: IIMGroupService {
    /**
     * Built on first access through getGroupListener, so every init call hands the SDK this same
     * object; it forwards nothing while its target listener field is null.
     */
    private val groupListenerLazy by lazy {
        object: V2TIMGroupListener() {
            override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
                super.onMemberEnter(groupID, memberList)
                if(groupID.isNullOrEmpty()) {
                    return
                }
                // Each entered member produces its own onGroupUpdated call, so a batch of three
                // members gives three calls, and a null list gives none.
                memberListener?.let { listener ->
                    memberList?.forEach {
                        listener.onGroupUpdated(groupID, it.userID, it.nickName, it.faceUrl)
                    }
                }
            }

            override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) {
                super.onMemberLeave(groupID, member)
                if(groupID.isNullOrEmpty()) {
                    return
                }
                member?.let { m ->
                    memberListener?.onGroupMemberChanged(groupID, m.userID, m.nickName, m.faceUrl)
                }
            }

            /**
             * A dismissal reaches the listener as onGroupJoined with only the group ID; the
             * operator info is not passed on.
             */
            override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
                super.onGroupDismissed(groupID, opUser)
                if(groupID.isNullOrEmpty()) {
                    return
                }
                memberListener?.onGroupJoined(groupID)
            }

            override fun onGroupAttributeChanged(groupID: String?, attributes: MutableMap<String, String>?) {
                super.onGroupAttributeChanged(groupID, attributes)
                if(groupID.isNullOrEmpty()) {
                    return
                }
                // A null attribute map is passed on as an empty map.
                memberListener?.onGroupInfoChanged(groupID, attributes.orEmpty())
            }

            override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) {
                super.onReceiveRESTCustomData(groupID, customData)
                // Forwarding needs both a group ID and a payload; Kotlin's String(ByteArray)
                // decodes the bytes as UTF-8.
                if(groupID.isNullOrEmpty() || customData == null) {
                    return
                }
                restDataListener?.onRestDataReceived(groupID, String(customData))
            }
        }
    }
    /**
     * Null sender fields are passed on as empty strings.
     */
    private val simpleMsgListenerLazy by lazy {
        object: V2TIMSimpleMsgListener(){
            override fun onRecvGroupTextMessage(msgID: String, groupID: String, sender: V2TIMGroupMemberInfo, text: String) {
                messageListener?.onGroupMessageReceived(groupID, sender.userID ?: "", sender.nickName ?: "", sender.faceUrl ?: "", text)
            }

            override fun onRecvGroupCustomMessage(msgID: String, groupID: String, sender: V2TIMGroupMemberInfo, customData: ByteArray?) {
                val customText = if(customData == null) "" else String(customData)
                // A null payload becomes an empty string, and the message is reported through
                // onGroupMessageSent.
                messageListener?.onGroupMessageSent(groupID, sender.userID ?: "", sender.nickName ?: "", sender.faceUrl ?: "", customText)
            }
        }
    }

    /**
     * Each slot holds at most one listener, so registering again replaces the previous one.
     */
    private var memberListener: IIMGroupService.GroupListener? = null
    private var restDataListener: IIMGroupService.GroupRestDataListener? = null
    private var messageListener: IIMGroupService.GroupMessageListener? = null

    private fun getGroupListener() = groupListenerLazy

    private fun getSimpleMsgListener() = simpleMsgListenerLazy

    /**
     * No group event reaches the app listeners until this attaches the SDK listeners.
     */
    override fun init(context: Context?) {
        V2TIMManager.getInstance().addGroupListener(getGroupListener())
        V2TIMManager.getInstance().addSimpleMsgListener(getSimpleMsgListener())
    }

    override fun registerGroupListener(listener: IIMGroupService.GroupListener) {
        memberListener = listener
    }

    override fun registerGroupRESTDataListener(listener: IIMGroupService.GroupRestDataListener?) {
        restDataListener = listener
    }

    override fun registerGroupMessageListener(listener: IIMGroupService.GroupMessageListener?) {
        messageListener = listener
    }

    /**
     * Suspends until the SDK reports the outcome. Success resumes with SendSuccess, and failure
     * resumes with ApiResultError carrying the SDK code and description. No cancellation handler
     * is installed, so cancelling the coroutine does not withdraw the SDK request.
     */
    override suspend fun joinGroup2(groupId: String): ApiResult2 = suspendCancellableCoroutine<ApiResult2> { cancellable ->
        V2TIMManager.getInstance().joinGroup(groupId, "", object: V2TIMCallback{
            override fun onSuccess() {
                cancellable.resume(ApiResult2.SendSuccess)
            }

            override fun onError(code: Int, desc: String?) {
                cancellable.resume(ApiResult2.ApiResultError(code, desc))
            }
        })
    }

    /**
     * Sends text as a plain group text message and maps the result the same way as joinGroup2; the
     * returned V2TIMMessage is discarded.
     */
    override suspend fun inviteMembers(groupID: String, text: String): ApiResult2 = suspendCancellableCoroutine<ApiResult2> { cancellable ->
        V2TIMManager.getInstance().sendGroupTextMessage(text, groupID, 0, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                cancellable.resume(ApiResult2.SendSuccess)
            }

            override fun onError(code: Int, desc: String?) {
                cancellable.resume(ApiResult2.ApiResultError(code, desc))
            }
        })
    }

    /**
     * Maps the leave result to ApiResult2 the same way as joinGroup2.
     */
    override suspend fun quitGroup2(groupId: String): ApiResult2 = suspendCancellableCoroutine<ApiResult2> { cancellable ->
        V2TIMManager.getInstance().quitGroup(groupId, object : V2TIMCallback {
            override fun onSuccess() {
                cancellable.resume(ApiResult2.SendSuccess)
            }

            override fun onError(code: Int, desc: String) {
                cancellable.resume(ApiResult2.ApiResultError(code, desc))
            }
        })
    }

}
