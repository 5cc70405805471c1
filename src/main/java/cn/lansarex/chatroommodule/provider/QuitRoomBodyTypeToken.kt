/*
 * Captures ChatRoomMsgBodyModel as a Gson type for quitRoom message bodies.
 */
package cn.lansarex.chatroommodule.provider

import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel
import com.google.gson.reflect.TypeToken

class QuitRoomBodyTypeToken: TypeToken<ChatRoomMsgBodyModel>()
