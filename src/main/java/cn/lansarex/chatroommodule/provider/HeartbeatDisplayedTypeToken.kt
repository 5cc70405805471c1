/*
 * Captures IMMessageChatRoomChangeHeartbeatDisplayed as a Gson type for parsing heartbeat-display
 * event bodies.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeHeartbeatDisplayed
import com.google.gson.reflect.TypeToken

class HeartbeatDisplayedTypeToken: TypeToken<IMMessageChatRoomChangeHeartbeatDisplayed>()
