package cn.lansarex.chatroommodule.binder.party

import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomIncrementMicHeartbeat
import com.google.gson.reflect.TypeToken

/**
 * 麦位心跳信息类型
 */
class HeartbeatMessageType : TypeToken<IMMessageChatRoomIncrementMicHeartbeat>()
