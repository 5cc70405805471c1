/*
 * Shows a paged list of related users, where each row can open a chat or profile and its follow
 * button can follow or unfollow that user. initView wires the adapter, a paging helper and click
 * handlers, and registers on EventBus. The first onResume triggers the first load through
 * refreshData, which pages through the abstract fetchFriendPage and then refreshes online status
 * in batches. After a follow or unfollow succeeds, a StatusEvent is posted. This fragment
 * subscribes to StatusEvent itself, so a successful change also reloads its own list.
 */
package cn.lansarex.messagemodule.relation

import android.app.Activity
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import cn.lansarex.chat.im.message.MessageActivity
import cn.lansarex.commlib.event.StatusEvent
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.message.MessageConversationFriendModel
import cn.lansarex.messagemodule.R
import cn.lansarex.messagemodule.adapter.MessageRelationAdapter
import cn.lansarex.messagemodule.databinding.MessageRelationFragmentBinding
import cn.lansarex.minemodule.widgets.BottomDialogCancelFollow as BottomDialogConversationCancelFollow
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.navigate
import com.quavivex.base.ext.setupRecyclerView
import com.quavivex.base.ext.notifyStatusChanged
import com.quavivex.base.feature.QuickOffsetLimitListViewHolder
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.list.GrayLineDecoration
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

/**
 * Subclasses supply fetchFriendPage and may set relationType, which decides whether tapping a row
 * opens a chat or a profile.
 */
abstract class MessageRelationFragment : BaseMvvmFragment<MessageRelationFragmentBinding, MessageRelationViewModel>() {
    // 为 2 时点击条目进入聊天，否则进入个人主页
    private var relationType = 0

    /** 是否已在 onResume 中触发过首次加载 */
    private var initialLoaded = false

    fun setRelationType(type : Int){
        relationType = type
    }

    /**
     * Built over viewModel.friends, which the click handlers index by row position. It is created
     * on first use with no locking.
     */
    private val adapter: MessageRelationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MessageRelationAdapter(viewModel.friends)
    }

    // ── QuickAdapter + QuickOffsetLimitListViewHolder 模式 ───────────────
    private var loadHelper: QuickOffsetLimitListViewHolder<MessageConversationFriendModel>? =
        null

    override fun initView() {
        super.initView()
        adapter.setupRecyclerView(
            AppContextHolder.getContext(),
            binding.recyclerView
        )

        binding.recyclerView.addItemDecoration(
            GrayLineDecoration(74.dpToPx(), 0, 0.5f.dpToPx(), Color.parseColor("#FFF1F1F1"))
        )

        // The helper passes limit and offset through to fetchFriendPage. onError returns true only
        // for errno 12041: it shows the empty view and clears any rows still shown. Any other
        // errno returns false.
        loadHelper = QuickOffsetLimitListViewHolder(
            quickAdapter = adapter,
            requester = { limit, offset -> fetchFriendPage(limit, offset) },
            loadState = binding.emptyView,
            onError = { errno, t ->
                if (errno == 12041) {
                    binding.emptyView.showEmpty(R.mipmap.bosom_no_data, t)
                    // 空数据时清掉旧数据
                    if (adapter.data.isNotEmpty()) {
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                    true
                } else false
            }
        )

        binding.refreshLayout.setOnRefreshListener {
            onSwipeRefresh()
        }

        // Adapter 点击
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvRelation) {
                onRelationClick(position)
            }
        }

        // Registration here is paired with unregister in onDestroyView. Because the subscriber is
        // sticky, the most recent sticky StatusEvent, if any, is delivered right after
        // registering.
        EventBus.getDefault().register(this)
    }

    private fun onSwipeRefresh() {
        refreshData()
    }

    private fun onItemClick(position: Int) {
        // Taps on a position that is no longer in the list are ignored.
        val user = viewModel.friends.getOrNull(position) ?: return
        if (relationType == 2) {
            openChat(user)
        } else {
            // 跳转个人主页
            ARouter.getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", user.id)
                .navigate(this)
        }
    }

    /**
     * 下拉刷新 / 首次加载：走 QuickOffsetLimitListViewHolder 分页
     */
    fun refreshData(active: Boolean = true) {
        // The callback receives whether the load succeeded, and the swipe indicator is set to that
        // value. Status is then refreshed for the rows now in the adapter.
        loadHelper?.refreshData { isSuccess ->
            if (active && isSuccess) {
                binding.refreshLayout.isRefreshing = isSuccess
            } else {
                binding.refreshLayout.isRefreshing = isSuccess
            }
            // 按每 10 个用户一组刷新在线状态
            var page = ArrayList<String>()
            // Ids are sent in groups of 10. For example, 23 rows give calls of 10, 10 and 3.
            loadHelper!!.quickAdapter.data.forEach {
                page.add(it.id)
                if(page.size >= 10){
                    refreshUserStatus(page)
                    page =  ArrayList<String>()
                }
            }
            // This sends the remainder. With exactly 20 rows it is empty, and refreshUserStatus
            // returns early.
            refreshUserStatus(page)
        }
    }

    private fun refreshUserStatus(list : List<String>) {
        if (list.isEmpty()) return

        // The status call runs in the view model's scope, and the adapter is told to redraw status
        // once it returns.
        viewModel.viewModelScope.launch {
            viewModel.refreshUserStatus(list)
            adapter.notifyStatusChanged(2)
        }
    }

    private fun onRelationClick(position: Int) {
        val user = viewModel.friends.getOrNull(position) ?: return
        // relation 1 asks to unfollow and removes the row on success. relation 2 asks to unfollow
        // and keeps the row as relation 3. relation 3 follows and turns the row into relation 2.
        when (user.relation) {
            1 -> {
                // The dialog needs a host activity, so nothing happens while the fragment is
                // detached.
                if (activity == null) return
                // 取消关注
                val dialog = BottomDialogConversationCancelFollow.newInstance()
                dialog.showSafely(parentFragmentManager, "cancel_follow", activity as Activity)
                dialog.setListener(object : BottomDialogConversationCancelFollow.CancelFollowListener {
                    override fun onConfirm() = onCancelFollowConfirmed(dialog, user, position)
                    override fun onDismiss2() {}
                })
            }

            2 -> {
                if (activity == null) return
                // 取消关注
                val dialog = BottomDialogConversationCancelFollow.newInstance()
                dialog.showSafely(parentFragmentManager, "cancel_follow", activity as Activity)
                dialog.setListener(object : BottomDialogConversationCancelFollow.CancelFollowListener {
                    override fun onConfirm() = onRemoveFriendConfirmed(dialog, user, position)
                    override fun onDismiss2() {}
                })
            }

            3 -> {
                // 执行关注
                viewModel.viewModelScope.launch {
                    val success = viewModel.follow(user.id)
                    if (success) {
                        // The model is updated in place, and the row is rebound with payload 1
                        // instead of reloading the list.
                        user.relation = 2
                        adapter.notifyItemChanged(position, 1)
                        // This post also reaches onFollowStateChangeEvent in this fragment, which
                        // reloads the list.
                        EventBus.getDefault().post(StatusEvent(true, user.id))
                    }
                }
            }
        }
    }

    private fun onCancelFollowConfirmed(
        dialog: BottomDialogConversationCancelFollow,
        user: MessageConversationFriendModel,
        position: Int
    ) {
        viewModel.viewModelScope.launch {
            val success = viewModel.cancelFollow(user.id)
            if (success) {
                // The row is removed at the position captured when the button was tapped.
                adapter.remove(position)
                EventBus.getDefault().post(StatusEvent(false, user.id))
            }
        }
        // The dialog is dismissed right away, without waiting for the request to finish.
        dialog.dismiss()
    }

    private fun onRemoveFriendConfirmed(
        dialog: BottomDialogConversationCancelFollow,
        user: MessageConversationFriendModel,
        position: Int
    ) {
        viewModel.viewModelScope.launch {
            val success = viewModel.cancelFollow(user.id)
            if (success) {
                // This user stays in the list, and only its relation drops from 2 to 3.
                user.relation = 3
                adapter.notifyItemChanged(position, 1)
                EventBus.getDefault().post(StatusEvent(false, user.id))
            }
        }
        dialog.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFollowStateChangeEvent(event: StatusEvent) {
        // Any follow change, whether posted by this fragment or elsewhere, reloads from the first
        // page.
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // 仅首次 onResume 时加载一次
        if (!initialLoaded) {
            initialLoaded = true
            refreshData(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The paging helper calls this with the limit and offset for each page, and its Response
     * decides success or error.
     */
    abstract suspend fun fetchFriendPage(limit: Int, offset: Int): Response<List<MessageConversationFriendModel>>

    private fun openChat(user: MessageConversationFriendModel) {
        val chatInfo = ChatInfo().apply {
            this.id = user.id
            this.chatName = user.nickName
            this.source = ChatInfo.SourceType.Friend
            this.msgFromSource = ChatInfo.ChatSource.Message
        }
        // Nothing opens if the fragment is no longer attached to a context.
        context?.let { ctx -> MessageActivity.start(ctx, chatInfo) }
    }
}
