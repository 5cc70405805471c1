/*
 * Hosts three relation lists, friends, follows and fans, in a ViewPager2. The tab header is the
 * title view when viewModel.type is "tab" and a sliding tab strip otherwise. Callers flag every
 * list as stale with markAllRefresh, and each list reloads once, only when its page is next
 * selected, then clears its own flag. The page fragments are created once per instance and reused
 * when the view is rebuilt, while the adapter and page callback are set up anew each time.
 */
package cn.lansarex.messagemodule.views.msgmine

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.commlib.adapters.BaseFragmentStatePagerAdapter
import cn.lansarex.messagemodule.databinding.FragmentFriendsModelBinding
import cn.lansarex.messagemodule.relation.MessageFansFragment
import cn.lansarex.messagemodule.relation.MessageFollowsFragment
import cn.lansarex.messagemodule.relation.MessageFriendsFragment
import cn.lansarex.messagemodule.relation.MessageRelationFragment
import cn.lansarex.messagemodule.viewModels.FriendsModelVM
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.visible
import com.quavivex.base.mvvm.BaseMvvmFragment

class FriendsModelFragment constructor() : BaseMvvmFragment<FragmentFriendsModelBinding, FriendsModelVM>() {

    /**
     * Order is fixed as friends, follows, fans; the position cases in onPageSelected and the
     * titles in setupSlidingTabs rely on it.
     */
    private var fragments: MutableList<Fragment>? = null
    private var pagerAdapter: BaseFragmentStatePagerAdapter? = null
    private var currentPosition = 0

    // 是否需要刷新标志
    private var pendingRefresh = false
    /**
     * One stale flag per page, raised together by markAllRefresh and cleared one at a time as each
     * page refreshes.
     */
    private var friendsRefresh = false
    private var fansRefresh = false
    private var followsRefresh = false

    override fun initView() {
        super.initView()
        
        binding.viewPager.setUserInputEnabled(true)
        setupViewPager()
    }

    private fun setupViewPager() {
        if (fragments == null) {
            fragments = mutableListOf()
            // 添加三个fragment
            val friendsFragment = MessageFriendsFragment()
            val followsFragment = MessageFollowsFragment()
            val fansFragment = MessageFansFragment()
            fragments?.add(friendsFragment)
            fragments?.add(followsFragment)
            fragments?.add(fansFragment)
        }

        pagerAdapter = BaseFragmentStatePagerAdapter(this)
        pagerAdapter!!.setFragmentList(fragments)
        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // Only the title view is synced from here; in sliding mode setupWithViewPager2
                // links the strip to the pager.
                if (viewModel.type == "tab") {
                    binding.titleView.setSelectedTab(position)
                }

                // 当列表中存在该页面时，才进行列表刷新
                if (fragments!![currentPosition] != null) {
                    // Example: markAllRefresh while on page 1, then a swipe to 2 refreshes fans
                    // and clears fansRefresh, and returning to 1 refreshes follows. Each cast
                    // requires the page to be a MessageRelationFragment, otherwise it throws.
                    when (position) {
                        0 -> { //好友
                            if (friendsRefresh) {
                                (fragments?.get(currentPosition) as MessageRelationFragment).refreshData(false)
                                friendsRefresh = false
                            }
                        }
                        1 -> {//关注
                            if (followsRefresh) {
                                (fragments?.get(currentPosition) as MessageRelationFragment).refreshData(false)
                                followsRefresh = false
                            }
                        }
                        2 -> {//粉丝
                            if (fansRefresh){
                                (fragments?.get(currentPosition) as MessageRelationFragment).refreshData(false)
                                fansRefresh = false
                            }
                        }
                    }


                }

            }
        })

        // Reopens the page saved in currentPosition when the view is rebuilt.
        binding.viewPager.setCurrentItem(currentPosition)

        if (viewModel.type == "tab"){
            setupTopTabs()
        }else{
            setupSlidingTabs()
        }
    }

    /**
     * type为tab时使用的顶部标签栏
     **/
    private fun setupTopTabs() {
        visible(binding.titleView)
        gone(binding.tabStrip)
        
        // Tab taps move the pager, and the pager callback moves the title selection back, so the
        // two stay in step.
        binding.titleView.addPageChangeListeners { pos ->
            binding.viewPager.setCurrentItem(pos)
        }
    }

    /**
     * 用于‘好友’进入的顶部标签栏
     **/
    private fun setupSlidingTabs() {

        visible(binding.tabStrip)
        gone(binding.titleView)

        // Labels must follow the fragment order friends, follows, fans.
        val titles = listOf("好友", "关注", "粉丝")

        binding.tabStrip.apply {
            setTabs(titles,16f)
            setupWithViewPager2(binding.viewPager)
            
            // 设置颜色
            setTextColors(
                Color.parseColor("#FF333333"),
                Color.parseColor("#FF999999")
            )
            
            // 设置指示器样式
            setBottomLineWidth(dpToPxRounded(10))
            // The indicator is 10dp wide and 3dp high, converted to whole pixels.
            setBottomLineHeight(dpToPxRounded(3))
        }
    }

    /**
     * 标记所有列表需要刷新
     *
     */
    fun markAllRefresh() {
        // All three page flags are raised at once. Lists reload only through onPageSelected, so
        // the page on screen waits until it is selected again.
        pendingRefresh = true
        fansRefresh = true
        followsRefresh = true
        friendsRefresh = true
    }

}
