/*
 * Hosts the scrollable post list. The adapter is bound to the view model's paging helper, and
 * pull-to-refresh reloads through that helper. After each load it ends the refresh spinner, hides
 * the loading image and shows the empty view only if no posts are held. The adapter is registered
 * on EventBus in initView and unregistered in onDestroyView, so those two calls must stay paired.
 * Resume turns message listening off and pause turns it back on.
 */
package com.teldevel.module.dynamic.view

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.EmptyViewModel
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.teldevel.module.dynamic.databinding.FragmentDynamicBinding
import com.teldevel.module.dynamic.list.PostListAdapter
import com.teldevel.module.dynamic.list.PostListViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 动态列表：下拉刷新、上拉加载更多，点赞、评论、私聊等由 DynamicViewHolder 处理
 */
class DynamicFragment : BaseMvvmFragment<FragmentDynamicBinding, PostListViewModel>() {

    /**
     * One adapter lives as long as the fragment instance, so it survives view recreation. EventBus
     * rejects a second registration of the same subscriber, which is why the unregister in
     * onDestroyView is required.
     */
    private val adapter = PostListAdapter(RecyclerView.RecycledViewPool(), "动态广场")

    override fun initView() {
        super.initView()
        binding.emptyView.setViewModel(EmptyViewModel("暂无动态", ""))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            // Refresh runs as a suspend call in the view model's scope, so clearing the view model
            // cancels it, not destroying the fragment.
            viewModel.viewModelScope.launch { viewModel.offsetLimitViewModel.refreshData() }
        }
        // 关注状态变化时更新列表中同一用户的动态
        EventBus.getDefault().register(adapter)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.offsetLimitViewModel.bindAdapter(this, adapter)
        viewModel.offsetLimitViewModel.bindLifecycle(this) {
            binding.refreshLayout.finishRefresh()
            binding.loadingImage.visibility = View.GONE
            // This check runs after every load, so the empty view also reappears if a refresh
            // returns no posts.
            binding.emptyView.root.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun refresh() {
        binding.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setMessageListening(false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.setMessageListening(true)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(adapter)
        super.onDestroyView()
    }
}
