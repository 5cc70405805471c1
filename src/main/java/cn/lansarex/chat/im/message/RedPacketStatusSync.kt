/*
 * Asks the server for the status of the given red packet ids in one request, then writes each
 * status that is not 1 into the matching local message. Any exception becomes a ResponseResult
 * with code 400, so only a code-200 result whose data is a list updates anything. For each status,
 * the first message of type 152 with the same red envelope id gets the new status in its model and
 * in its TIM local custom int, and its list entry is refreshed.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.model.ChatRedPacketStatusResult
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import com.quavivex.base.net.ResponseResult
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 红包对方接收状态同步
 */
internal suspend fun redPacketStatusSync(redPacketIdList: List<Int>, viewModel: MessageViewModel){
    // 批量请求服务器同步红包状态
    val ids = redPacketIdList.joinToString(",")
    val result: ResponseResult<*> = try {
        // The ids are sent comma-joined: [3, 8] becomes "3,8".
        val response = CheeseRepository.fetchRedPacketStatus(ids)
        if (response.code == 401) {
            AuthManager.onUnauthorized()
        }
        response
    } catch (e: Exception) {
        e.printStackTrace()
        val errorMsg = when (e) {
            is HttpException -> if (e.code() == 401) "" else "${e.code()} ${e.message()}"
            is SocketTimeoutException -> ""
            is IOException -> ""
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> ""
            else -> ""
        }
        // 请求失败时以 400 结果返回
        ResponseResult<Any>().apply {
            code = 400
            msg = errorMsg
        }
    }

    // 红包状态列表
    if(result.code == 200 && result.data is List<*>){

        for (chatRedPacketStatus in result.data as List<ChatRedPacketStatusResult>) {

            // 排除待接收状态
            if(chatRedPacketStatus.status == 1) continue

            // 本地消息排查，同步更新红包状态
            val index: Int = viewModel.messages.indexOfFirst {
                // Messages of any other type never match.
                if(it.messageType == 152){
                    val customRedPacketMessageModel = it.extraData as CustomRedPacketMessageModel?
                    customRedPacketMessageModel?.msgBody?.redEnvelopeId == chatRedPacketStatus.redEnvelopeId
                }else{
                    false
                }
            }
            // indexOfFirst gives -1 when no message matches; getOrNull then returns null and that
            // status is skipped.
            val chatInfo = viewModel.messages.getOrNull(index)
            chatInfo?.let {
                val customRedPacketMessageModel = it.extraData as CustomRedPacketMessageModel?
                customRedPacketMessageModel?.msgBody?.let { body ->
                    body.status = chatRedPacketStatus.status
                }
                // The status is kept on both the parsed model and the underlying message.
                it.timMessage.setLocalCustomInt(chatRedPacketStatus.status)
                // Observers are notified by replacing messageList with the result of updateAt for
                // the same index.
                viewModel.messageList.value = viewModel.messageList.value?.updateAt(index, 7)
            }
        }
    }else {
        result.code
        result.msg
    }
}
