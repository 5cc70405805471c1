/*
 * Declares the room service, which gives the current room, if any, and suspending joins that
 * report through ApiResult2. Token-based joins may leave out password, token and url.
 */
package cn.lansarex.gates.room

import android.app.Activity

import cn.lansarex.commlib.model.chatRoom.ChatRoomModel

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.data.ApiResult2

interface IRoomService : IProvider {
    fun getCurrentRoom(): ChatRoomModel?

    suspend fun joinRoom(activity: Activity, id: String): ApiResult2

    suspend fun joinRoomWithToken(
        id: String,
        password: String? = null,
        token: String? = null,
        url: String? = null
    ): ApiResult2
}
