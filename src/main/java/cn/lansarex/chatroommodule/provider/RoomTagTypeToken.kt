/*
 * Captures IMMessageChatRoomChangeLabel as a Gson type for changeRoomTag message bodies.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeLabel
import com.google.gson.reflect.TypeToken

class RoomTagTypeToken: TypeToken<IMMessageChatRoomChangeLabel>()
