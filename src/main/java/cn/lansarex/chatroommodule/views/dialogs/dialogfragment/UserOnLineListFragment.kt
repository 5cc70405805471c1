/*
 * Loads the users of a chat room page by page and shows them in a list. The adapter's load-more
 * callback and the first call both go through fetchRoomOnLineUser, which asks the view model for
 * `pageSize` users starting at `offset`. Results come back only through `usersLiveData`, so the
 * observer decides whether to replace, append or roll back. `offset` is the shared state: it is
 * advanced before each load-more request and undone when that request fails.
 */
package cn.lansarex.chatroommodule.views.dialogs.dialogfragment

import android.graphics.Color
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.databinding.FragmentUserOnLineListBinding
import cn.lansarex.chatroommodule.viewModels.adapters.UserOnLineListAdapter
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.spToPx
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.list.GrayLineDecoration
import kotlinx.coroutines.launch

class UserOnLineListFragment : BaseMvvmFragment<FragmentUserOnLineListBinding, UserOnLineListVM>() {
    private var adapter: UserOnLineListAdapter? = null
    /**
     * Start index of the page being requested; it goes 0, 100, 200, and so on.
     */
    private var offset = 0
    private val pageSize = 100

    interface TotalSizeListener {
        fun onTotalSize(totalSize: String?)
    }

    private var listener: TotalSizeListener? = null

    fun setListener(listener: TotalSizeListener?) {
        this.listener = listener
    }

    override fun setupViews() {
        super.setupViews()
        adapter = UserOnLineListAdapter(viewModel().roomId.toString(), viewModel().mRole, viewModel().chatRoomNormalVM)
        //初始化布局
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            // Advance before fetching so the request asks for the next page, for example offset
            // 100 on the first load-more.
            offset += pageSize
            fetchRoomOnLineUser()
        }
        adapter?.loadMoreModule?.isAutoLoadMore = true
        adapter?.loadMoreModule?.isEnableLoadMore = true

        // The first request uses offset 0, so its result replaces the list in the observer below.
        fetchRoomOnLineUser()
        val linearLayoutManager = WrapContentLinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding().userRecyclerView.layoutManager = linearLayoutManager
        binding().userRecyclerView.addItemDecoration(
            GrayLineDecoration(
                dpToPxRounded(90),
                0,
                spToPx(0.5f),
                Color.parseColor("#FFF1F1F1")
            )
        )
        binding().userRecyclerView.adapter = adapter
        //加载数据
        viewModel().usersLiveData.observe(this) { chatListModel ->
            if (chatListModel != null && chatListModel.code == 400) {
                if (offset > 1) {
                    adapter?.loadMoreModule?.loadMoreFail()
                    offset -= pageSize
                }
                return@observe
            }
            if (chatListModel?.users != null) {
                // Offset 0 means a fresh first page, so the list is replaced rather than extended.
                if (offset == 0) {
                    adapter?.setNewInstance(chatListModel.users)
                } else {
                    chatListModel.users?.let { adapter?.addData(it) }
                }
                binding().tvNoData.visibility = View.GONE
            }
            // A short page ends paging: 37 users is fewer than 100, so loading stops. A null list
            // counts as 0 users and also ends paging.
            if ((chatListModel?.users?.size ?: 0) < pageSize) {
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            // Only successful results reach this point, because the failure branch above returns
            // early.
            if (listener != null) {
                listener!!.onTotalSize(chatListModel?.totalSize)
            }
        }
    }

    /**
     * Uses whatever `offset` holds at call time, so callers must set it first.
     */
    fun fetchRoomOnLineUser() {
        viewModel().viewModelScope.launch {
            viewModel().fetchRoomOnLineUser(viewModel().roomId.toString(), offset, pageSize)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
