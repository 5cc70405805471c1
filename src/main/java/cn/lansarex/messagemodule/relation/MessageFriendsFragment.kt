/*
 * Friends list screen built on MessageRelationFragment. After the base loadData it sets its
 * relation type and the no-friends empty state, and it requests each page through
 * fetchConversations.
 */
package cn.lansarex.messagemodule.relation

import cn.lansarex.commlib.model.message.MessageConversationFriendModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.messagemodule.R
import retrofit2.Response

/**
 * 好友列表
 */
class MessageFriendsFragment : MessageRelationFragment() {

    override fun loadData() {
        super.loadData()
        // This list passes relation type 2, unlike the fans and follows lists.
        setRelationType(2)
        binding.emptyView.setEmptyContent(R.mipmap.img_wuhaoyou, "你还没有好友哦")
    }

    override suspend fun fetchFriendPage(
        page: Int,
        pageSize: Int
    ): Response<List<MessageConversationFriendModel>> {
        // Passes page and pageSize through unchanged and returns the raw Response.
        return ApiRepository.instance.fetchConversations(page, pageSize)
    }
}
