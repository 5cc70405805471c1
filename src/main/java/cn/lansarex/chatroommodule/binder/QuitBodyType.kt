/*
 * Supplies the Gson generic type used to parse quitRoom message bodies into ChatRoomMsgBodyModel.
 */
package cn.lansarex.chatroommodule.binder

import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel
import com.google.gson.reflect.TypeToken

class QuitBodyType: TypeToken<ChatRoomMsgBodyModel>()
