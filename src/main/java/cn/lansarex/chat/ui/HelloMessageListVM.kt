/*
 * Holds the greeting rows and the ids already shown, and returns one page of ids from
 * ConversationManager.getHelloIds wrapped in a ResponseResult, calling refreshData first when its
 * conversation list is empty.
 */
package cn.lansarex.chat.ui

import cn.lansarex.chat.im.ConversationManager
import cn.lansarex.commlib.model.ConversationInfoModel
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.ResponseResult

/**
 * 打招呼消息列表：列表数据和已显示的会话 id
 */
class HelloMessageListVM : BaseViewModel() {

    val messages: MutableList<ConversationInfoModel> = ArrayList()

    val messageIds: MutableSet<String> = HashSet()

    /**
     * 一页打招呼会话的对方 id，page 从 1 开始
     */
    suspend fun fetchHelloMessageList(page: Int, pageSize: Int): ResponseResult<List<String>> {
        if (ConversationManager.conversationList.isEmpty()) {
            ConversationManager.refreshData()
        }
        return ResponseResult(ConversationManager.getHelloIds(page, pageSize))
    }
}
