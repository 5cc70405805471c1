/*
 * Captures IMMessageChatRoomChangeRoomName as a Gson type for changeRoomName message bodies.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeRoomName
import com.google.gson.reflect.TypeToken

class RoomNameTypeToken: TypeToken<IMMessageChatRoomChangeRoomName>()
