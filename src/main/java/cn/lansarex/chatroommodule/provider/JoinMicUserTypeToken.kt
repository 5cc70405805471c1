/*
 * Captures ChatRoomMsgJoinMicUserModel as a Gson type for joinMicUser message bodies.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import com.google.gson.reflect.TypeToken

class JoinMicUserTypeToken: TypeToken<ChatRoomMsgJoinMicUserModel>()
