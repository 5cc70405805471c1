/*
 * Fans list screen built on MessageRelationFragment. After the base loadData it sets relation type
 * 1 and the no-fans empty state, and it fetches each page through fetchConversationsFiltered with
 * false as the third argument.
 */
package cn.lansarex.messagemodule.relation

import cn.lansarex.commlib.model.message.MessageConversationFriendModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.messagemodule.R
import retrofit2.Response

/**
 * 粉丝列表
 */
class MessageFansFragment : MessageRelationFragment() {

    override fun loadData() {
        super.loadData()
        setRelationType(1)
        binding.emptyView.setEmptyContent(R.mipmap.img_wufensi, "你还没有粉丝哦")
    }

    override suspend fun fetchFriendPage(
        page: Int,
        pageSize: Int
    ): Response<List<MessageConversationFriendModel>> {
        return ApiRepository.instance.fetchConversationsFiltered(page, pageSize, false)
    }
}
