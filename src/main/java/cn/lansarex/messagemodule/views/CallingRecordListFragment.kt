/*
 * Shows three call-record lists (未接听, 想要通话, 已接通) as swipeable pages under a title bar, keeping the
 * bar's selected tab and the pager's page in step both ways. initView fills tabs before handing
 * them to the title view and adapter, because the page count comes from that list. Each page is a
 * CallingRecordFragment that gets its endpoint through its arguments. When the screen becomes
 * visible, the view model refreshes record status and two badges.
 */
package cn.lansarex.messagemodule.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.model.HomeBottomTabModel
import cn.lansarex.commlib.widgets.BackgroundTitleView
import cn.lansarex.messagemodule.databinding.FragmentRecordListBinding
import cn.lansarex.messagemodule.viewModels.CallingRecordListVM
import com.quavivex.base.mvvm.BaseMvvmFragment
import kotlinx.coroutines.launch

/**
 * 未接听-想要通话-已接通-总页面
 */
class CallingRecordListFragment : BaseMvvmFragment<FragmentRecordListBinding, CallingRecordListVM>() {
     /**
      * Filled only by setupTabs; its size is the pager's page count, and its order must match the
      * position cases in createFragment.
      */
     val tabs: ArrayList<HomeBottomTabModel> = ArrayList()
    var currentPage = 0
    override fun initView() {
        super.initView()
        setupTabs()
        // 通知标题栏更新
        binding.titleView.setTabs(tabs)

        //设置viewPager的适配器
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment {
                val fragment = CallingRecordFragment()
                val bundle = Bundle()
                // Position picks the endpoint; any position past 1 falls to the connected list.
                val url = when (position) {
                    0-> "/chatroom/api/room/calling/record/answer/fail/list" // 未接听
                    1-> "/chatroom/api/room/calling/record/call/fail/list" // 想要通话
                    else -> "/chatroom/api/room/calling/record/success/list" // 已接通
                }
                bundle.putString("url", url)
                // Type is one-based: position 0 gives "1", 1 gives "2", 2 gives "3".
                bundle.putString("type", (position + 1).toString())
                fragment.arguments = bundle
                return fragment
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                if (tabs.size == 0) return // 空数据不处理
                binding.titleView.setSelectedTab(position) // 设置选中的tab
            }
        })
        // 注册tab选中监听器
        binding.titleView.addPageChangeListener( object : BackgroundTitleView.TabSelectListener {
            override fun onTabSelected(pos: Int) {
                binding.viewPager.currentItem = pos
            }
        })
        binding.viewPager.currentItem = currentPage // 设置默认选中的tab
    }

    private fun setupTabs() {
        // Cleared first so a second initView on the same instance does not append a duplicate set
        // of three tabs.
        tabs.clear()

        val unanswered = HomeBottomTabModel()
        val want = HomeBottomTabModel()
        val answered = HomeBottomTabModel()
        unanswered.name = "未接听"
        want.name = "想要通话"
        answered.name = "已接通"
        tabs.add(unanswered)
        tabs.add(want)
        tabs.add(answered)
    }

    override fun onVisibleToUserChanged(visible: Boolean) {
        super.onVisibleToUserChanged(visible)
        if (visible) {
            // Steps run in order inside one coroutine, so status is set before either count is
            // fetched; badges are addressed by label, so these strings must equal the names set in
            // setupTabs.
            viewModel.viewModelScope.launch {
                viewModel.setRecordStatus()
                binding?.titleView?.updateBadge("未接听", viewModel.fetchUnreadCount("2"))
                binding?.titleView?.updateBadge("想要通话",viewModel.fetchUnreadCount("1"))
            }
        }

    }

    companion object
}
