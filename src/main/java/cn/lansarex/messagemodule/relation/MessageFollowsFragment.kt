/*
 * Follows list screen built on MessageRelationFragment. After the base loadData it sets relation
 * type 1 and the no-follows empty state, and it fetches pages from fetchConversationsPage with the
 * page and size it is given.
 */
package cn.lansarex.messagemodule.relation

import cn.lansarex.commlib.model.message.MessageConversationFriendModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.messagemodule.R
import retrofit2.Response

/**
 * 关注列表
 */
class MessageFollowsFragment : MessageRelationFragment() {

    override fun loadData() {
        super.loadData()
        setRelationType(1)
        binding.emptyView.setEmptyContent(R.mipmap.img_wuguanzhu, "你还没有关注哦")
    }

    override suspend fun fetchFriendPage(
        page: Int,
        pageSize: Int
    ): Response<List<MessageConversationFriendModel>> {
        return ApiRepository.instance.fetchConversationsPage(page, pageSize)
    }
}
