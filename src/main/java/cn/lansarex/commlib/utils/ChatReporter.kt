package cn.lansarex.commlib.utils

import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.retrofit.CheeseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Tells the server where a private chat was started from: the source's ordinal is reported with
 * the chat partner. A failed report is only logged.
 */
class ChatReporter private constructor() {

    fun report(source: ChatInfo.ChatSource?, fromUserId: String?, toUserId: String?) {
        if (source == null || toUserId.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                CheeseRepository.reportSource(toUserId, source.ordinal)
            } catch (e: Exception) {
                LogUtils.e("ChatReporter", "report $fromUserId -> $toUserId failed: ${e.message}")
            }
        }
    }

    companion object {
        private val instance = ChatReporter()

        @JvmStatic
        fun getInstance(): ChatReporter = instance
    }
}
