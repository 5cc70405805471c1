/*
 * Captures IMMessageChatRoomChangeBackground as a Gson type for parsing background-change message
 * bodies.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeBackground
import com.google.gson.reflect.TypeToken

class BackgroundTypeToken: TypeToken<IMMessageChatRoomChangeBackground>()
