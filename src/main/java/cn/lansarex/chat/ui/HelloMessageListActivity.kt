/*
 * Shows a paged list of hello conversations. Each page of user ids comes from the view model's
 * fetchHelloMessageList and is turned into "c2c_" conversation ids. Those are resolved through the
 * Tencent IM conversation manager and appended to a HelloListAdapter built on the view model's
 * messages list. mViewModel.messageIds records the ids already loaded, so later pages skip them
 * and pushes from ConversationManager's hello listener can tell new rows from updated ones. User
 * statuses are fetched in batches of ten and cached in AppMemory, for the first rows after page
 * one, for changed rows and for visible rows when scrolling stops. The listener and
 * forever-observer set up at start are released in onDestroy.
 */
package cn.lansarex.chat.ui

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ActivityHolloMessageListBinding
import cn.lansarex.chat.im.ConversationManager
import cn.lansarex.chat.im.message.MessageActivity
import cn.lansarex.chat.im.session.adapter.HelloListAdapter
import cn.lansarex.chat.utils.ConversationUtil
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.ConversationInfoModel
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ConversationListState
import com.quavivex.base.ext.getScreenWidth
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.notifyAllChanged
import com.quavivex.base.ext.show
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.net.AuthManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.math.min

class HelloMessageListActivity :
    BaseMvvmActivity<ActivityHolloMessageListBinding, HelloMessageListVM>() {

    /**
     * 1-based page index. Load-more increments it before fetching, and each failure path for a
     * later page decrements it again, so the next load-more retries the same page.
     */
    var page: Int = 1
    /**
     * Page size sent to the server and also the threshold that ends paging. A page returning 30
     * ids calls loadMoreEnd, while exactly 50 calls loadMoreComplete and allows another page.
     */
    val pageSize: Int = 50

    val adapter = HelloListAdapter()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HelloMessageListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Observed with observeForever from initData, so the removeObserver in onDestroy is what
     * detaches the observer.
     */
    private val conversationsLiveData = MutableLiveData(ConversationListState())

    /**
     * Applies each emitted state to the list view together with the adapter's header count.
     */
    private val conversationObserver = Observer<ConversationListState> {
        adapter.headerLayoutCount.let { adapter ->
            it.applyTo(mBinding.helloMessageList, adapter)
        }
    }

    override fun initData() {
        super.initData()

        // observeForever ignores the lifecycle, so it depends on the matching removeObserver in
        // onDestroy. Without it the observer would keep receiving updates after the activity is
        // gone.
        conversationsLiveData.observeForever(conversationObserver)

        LocalSettingsStore.setHasSentAutoHello(false)

        fetchConversationList()
    }

    override fun initView() {
        super.initView()

        // Registered here and cleared in onDestroy, so hello conversation pushes are handled only
        // while the activity exists.
        ConversationManager.setHelloConversationChangeListener(conversationChangeListener)

        mBinding.left.setOnClickListener {
            finish()
        }

        // Keeps the loading image at a 1077:1884 width-to-height ratio. On a 1080 px wide screen
        // the height is 1080 * 1884 / 1077, about 1889 px.
        mBinding.ivLoading.layoutParams.height =
            (getScreenWidth(AppContextHolder.StringResUtils.getContext())
                    * 1884f / 1077).toInt()

        // The page is advanced first, because fetchConversationList reads page when it runs.
        adapter.loadMoreModule.setOnLoadMoreListener {
            page += 1
            fetchConversationList()
        }

        val layoutManager =
            WrapContentLinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
        mBinding.helloMessageList.layoutManager = layoutManager
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = true
        // Load-more does not fire while the first page is too short to fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mBinding.helloMessageList.adapter = adapter

        // The view model's messages list is handed to the adapter. The change listener later edits
        // mViewModel.messages and then only notifies the adapter, and both click handlers look
        // rows up by adapter position.
        adapter.setNewInstance(mViewModel.messages)
        adapter.setOnItemClickListener { _, _, position ->
            mViewModel.messages.getOrNull(position)?.apply {
                this@HelloMessageListActivity.openChat(this)
            }
        }

        // Only taps on the avatar react, opening the personal page with the row's id as
        // currentPersonId.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivAvatar) {
                this@HelloMessageListActivity.adapter.data.getOrNull(position)?.let {
                    ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                        .withString("currentPersonId", it.getId())
                        .navigation()
                }
            }
        }

        mBinding.helloMessageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // On an empty list both positions are -1. The loop then runs once with i =
                        // -1, getOrNull returns null, and the resulting empty list is ignored by
                        // fetchMessageStatus.
                        val firstIndex = layoutManager.findFirstVisibleItemPosition()
                        val lastIndex = layoutManager.findLastVisibleItemPosition()
                        val list = mutableListOf<String>()
                        for (i in firstIndex..lastIndex) {
                            mViewModel.messages.getOrNull(i)?.let {
                                if (it.getId()?.isNotEmpty() == true) {
                                    val userStatusInfo = AppMemory.getUserStatus(it.getId())
                                    // Only users with no cached status, or one whose
                                    // checkNeedRefresh is true, are queried.
                                    if (userStatusInfo == null
                                        || userStatusInfo.checkNeedRefresh()
                                    ) {
                                        list.add(it.getId())
                                    }
                                }
                            }
                        }
                        this@HelloMessageListActivity.fetchMessageStatus(list)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        conversationsLiveData.removeObserver(conversationObserver)
        ConversationManager.setHelloConversationChangeListener(null)
    }

    /**
     * Receives pushes from ConversationManager. It inserts unknown conversations at the top, moves
     * changed ones to the top and removes rows by user id.
     */
    private val conversationChangeListener = object : ConversationManager.HelloConversationListener {
        override fun onHelloConversationChanged(conversation: ConversationInfoModel) {
            // A known id that is missing from messages is inserted as new. One already present is
            // moved only if its last message changed.
            if (mViewModel.messageIds.contains(conversation.getId())) {
                var index: Int =
                    mViewModel.messages.indexOfFirst { it.getId() == conversation.getId() }
                if (index < 0) {
                    mViewModel.messageIds.add(conversation.getId())
                    // Read before inserting. If the list was already at its top, it is scrolled up
                    // by one item height after the insert so the new row at index 0 comes into
                    // view; if the user had scrolled down, the position is left alone.
                    val scrollToTop =
                        !mBinding.helloMessageList.canScrollVertically(-1)
                    adapter.addData(0, conversation)
                    if (scrollToTop) {
                        val offset =
                            AppContextHolder.StringResUtils.getDimension(R.dimen.chat_conversation_item_height)
                                .toInt()
                        mBinding.helloMessageList.smoothScrollBy(
                            0, -offset
                        )
                    }
                } else {
                    val data = mViewModel.messages[index]
                    // When the last message time, content and status all match, the row stays
                    // where it is.
                    if (data.getLastMessageTime() == conversation.getLastMessageTime() &&
                        data.getLastMessage().getContent() == conversation.getLastMessage().getContent() &&
                        data.getLastMessage().getStatus() == conversation.getLastMessage().getStatus()
                    ) {
                    } else {
                        // The row is moved to index 0, then rebound there with payload 1, so its
                        // contents refresh without a full rebind.
                        mViewModel.messages.removeAt(index)
                        mViewModel.messages.add(0, conversation)
                        adapter.notifyItemMoved(index, 0)
                        adapter.notifyItemChanged(0, 1)
                    }
                }
            } else {
                mViewModel.messageIds.add(conversation.getId())
                val scrollToTop =
                    !mBinding.helloMessageList.canScrollVertically(-1)
                adapter.addData(0, conversation)
                if (scrollToTop) {
                    val offset =
                        AppContextHolder.StringResUtils.getDimension(R.dimen.chat_conversation_item_height)
                            .toInt()
                    mBinding.helloMessageList.smoothScrollBy(
                        0, -offset
                    )
                }
            }
            // Every push also refreshes the status of that conversation's user.
            val list = mutableListOf<String>()
            list.add(conversation.getId())
            fetchMessageStatus(list)
            if (adapter.data.size > 0) {
                mBinding.tvNoData.visibility = View.GONE
            }
        }

        // Removes the row whose id equals userId and shows the empty view once the last row is
        // gone.
        override fun onHelloConversationIdReceived(userId: String) {
            if (mViewModel.messageIds.contains(userId)) {
                var index: Int = mViewModel.messages.indexOfFirst { it.getId() == userId }
                if (index >= 0) {
                    adapter.removeAt(index)
                    if (adapter.data.size > 0) {
                    } else {
                        mBinding.tvNoData.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Builds the ChatInfo for MessageActivity from the row's id, title, unread count, conversation
     * id and pinned flag, with both sources set to Message.
     */
    private fun openChat(conversation: ConversationInfoModel) {
        val chatInfo = ChatInfo()
        chatInfo.setId(conversation.getId())
        chatInfo.setChatName(conversation.getTitle())
        chatInfo.setSource(ChatInfo.SourceType.Message)
        chatInfo.setMsgFromSource(ChatInfo.ChatSource.Message)
        chatInfo.setUnreadCount(conversation.getUnRead())
        chatInfo.setConversationId(conversation.getConversationId())
        chatInfo.setHasTop(conversation.isTop())
        MessageActivity.start(this, chatInfo)
    }

    private fun fetchConversationList() {
        mViewModel.viewModelScope.launch {
            val ids =
                mViewModel.fetchHelloMessageList(page, pageSize)
            // Null data on a later page counts as a failed load: the page is rolled back, msg is
            // toasted and load-more is marked failed. On page 1 a null result falls through to the
            // empty handling below.
            if (ids.data == null) {
                if (page > 1) {
                    page -= 1
                    showToast(
                        AppContextHolder.StringResUtils.getContext(),
                        ids.msg
                    )
                    adapter.loadMoreModule.loadMoreFail()
                    return@launch
                }
            }
            val conversationIds = mutableListOf<String>()
            // An empty result ends load-more on later pages. On page 1 it shows the no-data view
            // and hides the loading image.
            if (ids.data == null || ids.data!!.isEmpty()) {
                if (page > 1) {
                    adapter.loadMoreModule.loadMoreEnd()
                    return@launch
                }
                show(mBinding.tvNoData)
                hide(mBinding.ivLoading)
                return@launch
            }
            ids.data?.let {
                for (id in it) {
                    // Ids already listed are skipped. If the server returns a and b and a was
                    // pushed earlier, only c2c_b is requested.
                    if (!mViewModel.messageIds.contains(id)) {
                        // One-to-one IM conversation ids carry the "c2c_" prefix
                        conversationIds.add("c2c_$id")
                    }
                }
            }
            V2TIMManager.getConversationManager().getConversationList(
                conversationIds,
                object : V2TIMValueCallback<MutableList<V2TIMConversation>> {
                    // Conversations that ConversationUtil cannot convert are dropped and not added
                    // to messageIds.
                    override fun onSuccess(v2TIMConversations: MutableList<V2TIMConversation>?) {
                        val conversations = mutableListOf<ConversationInfoModel>()
                        v2TIMConversations?.forEach {
                            val conversation = ConversationUtil.toConversationModel(it)
                            if (conversation != null) {
                                mViewModel.messageIds.add(conversation.getId())
                                conversations.add(conversation)
                            }
                        }
                        adapter.addData(conversations)
                        // Compares the number of ids returned, not the number of rows added.
                        // Skipped or unconverted ids therefore do not end paging early.
                        if (ids.data?.size ?: 0 < pageSize) {
                            adapter.loadMoreModule.loadMoreEnd()
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        hide(mBinding.ivLoading)
                        if (adapter.data.size == 0) {
                            mBinding.tvNoData.visibility = View.VISIBLE
                        } else {
                            mBinding.tvNoData.visibility = View.GONE
                        }

                        // Only the first page triggers the status fetch for the top rows; later
                        // rows get theirs through the scroll listener.
                        if (page == 1) {
                            this@HelloMessageListActivity.fetchVisibleStatus()
                        }
                    }

                    // On an IM error a later page is rolled back and load-more marked failed.
                    // Every error toasts desc, hides the loading image and sets the empty view
                    // from the current row count.
                    override fun onError(code: Int, desc: String?) {
                        if (page > 1) {
                            page -= 1
                            adapter.loadMoreModule.loadMoreFail()
                        }
                        showToast(
                            AppContextHolder.StringResUtils.getContext(),
                            desc
                        )
                        hide(mBinding.ivLoading)
                        if (mViewModel.messages.size == 0) {
                            mBinding.tvNoData.visibility = View.VISIBLE
                        } else {
                            mBinding.tvNoData.visibility = View.GONE
                        }
                    }
                }

            )
        }
    }

    /**
     * Splits the ids into batches of ten, each sent in its own coroutine. For 23 ids it sends
     * three requests covering 0–9, 10–19 and 20–22.
     */
    fun fetchMessageStatus(ids: List<String>?) {
        if (ids.isNullOrEmpty()) return
        // Query user statuses in batches of 10 ids
        for (i in ids.indices step 10) {
            val list = ids.subList(i, min(i + 10, ids.size))
            mViewModel.viewModelScope.launch {
                // A 401 reply calls AuthManager.onTokenExpired and is still returned. An exception
                // becomes a 400 error response carrying a fixed message per exception type, which
                // the check below then skips.
                val response: Response<*> = try {
                    val result = CheeseRepository.fetchUserStatuses(list)
                    if (result.code() == 401) {
                        AuthManager.onTokenExpired()
                    }
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMsg = when (e) {
                        is HttpException -> if (e.code() == 401) {
                            "\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u6388\u6743\u767b\u5f55"
                        } else {
                            "${e.code()} ${e.message()}"
                        }
                        is SocketTimeoutException -> "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                        is IOException -> "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                        is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                            "\u8bf7\u6c42\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                        else -> "\u7f51\u7edc\u5f02\u5e38"
                    }
                    Response.error<Any>(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                    )
                }
                // Statuses are applied only from a successful response whose body is a List.
                if (response.isSuccessful && response.body() is List<*>) {
                    (response.body() as List<UserStatusInfoModel>).forEach {
                        // Stamped with elapsedRealtime, the monotonic time since boot, which does
                        // not change when the wall clock does.
                        it.updateTime = SystemClock.elapsedRealtime()
                        val userId = it.getUserId().toString()
                        AppMemory.setUserStatus(userId, it)
                    }
                    // After the batch is cached, all rows are rebound with payload 2.
                    notifyAllChanged(adapter, 2)
                }
            }
        }
    }

    /**
     * Requests statuses for the first ten conversations at most, which is a single batch. Nothing
     * is sent while the list is empty.
     */
    fun fetchVisibleStatus() {
        val list = mutableListOf<String>()
        if (mViewModel.messages.size > 0) {
            val maxIndex = min(mViewModel.messages.size, 10)
            if (maxIndex > 0) {
                val subList = mViewModel.messages.subList(0, maxIndex)
                subList.forEach {
                    list.add(it.getId())
                }
                this@HelloMessageListActivity.fetchMessageStatus(list)
            }
        }
    }
}
