/*
 * Loads the quick chat list for a user and publishes it to viewModel.quickChats. Any exception
 * becomes a 400 error response whose body is null, so failures and 401 responses leave quickChats
 * unchanged.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.model.chat.QuickChatBean
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.net.AuthManager
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * 快捷聊天列表拉取
 */
internal suspend fun quickChatListFetch(userId: String, viewModel: MessageViewModel){
    // 快捷聊天列表
    val fetchQuickChats: Response<*> = try {
        val response = CheeseRepository.fetchQuickChats(userId)
        // A 401 notifies AuthManager, and the unsuccessful response then fails the check below.
        if (response.code() == 401) {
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
        Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
    }
    // Only a successful response whose body is a list passes, and only a non-empty list replaces
    // the current value, so an empty result keeps the previous list.
    if (fetchQuickChats.isSuccessful && fetchQuickChats.body() is MutableList<*>) {
        (fetchQuickChats.body() as MutableList<QuickChatBean>).apply {
            if (isNotEmpty()) {
                viewModel.quickChats.value = this
            }
        }
    }
}
