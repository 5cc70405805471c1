/*
 * Captures IMMessageChatRoomChangeMicJoinMode as a Gson type for changeMicJoinMode message bodies.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeMicJoinMode
import com.google.gson.reflect.TypeToken

class MicJoinModeTypeToken: TypeToken<IMMessageChatRoomChangeMicJoinMode>()
