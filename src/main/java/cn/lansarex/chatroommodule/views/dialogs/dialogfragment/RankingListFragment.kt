/*
 * Shows a three-tab leaderboard pager for one room, with day, week and month titles above a
 * ViewPager2. initView sets up the tab strip and then builds the pages. Each page is a
 * LeaderboardDetailsFragment that gets the room id and ranking type from RankingListVM plus its
 * own dateType. Swipes and tab taps are kept in step through two listeners.
 */
package cn.lansarex.chatroommodule.views.dialogs.dialogfragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.FragmentRankingListBinding
import cn.lansarex.commlib.adapters.BaseFragmentStatePagerAdapter
import cn.lansarex.commlib.model.HorizontalTextViewTitleModel
import com.quavivex.base.mvvm.BaseMvvmFragment

class RankingListFragment : BaseMvvmFragment<FragmentRankingListBinding, RankingListVM>() {

    private var pagerAdapter: BaseFragmentStatePagerAdapter? = null
    private var fragments: ArrayList<Fragment>? = null
    private var currentPage = 0

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()

        val model = HorizontalTextViewTitleModel()
        val list = ArrayList<String>()
        list.add("日榜")
        list.add("周榜")
        list.add("月榜")
        model.textArray = list
        model.textColor = R.color.color_9362FF
        model.textColorSelect = R.color.mask_white_100
        model.textSize = 12
        binding.topTabTitle.setModel(model)

        initPages()
    }



    private fun initPages() {

        fragments = ArrayList()
        // Page position p gets dateType p + 1, so the tab title order above must match: position
        // 0, the first title, is dateType 1.
        for (index in 1..3) {
            val fragment = LeaderboardDetailsFragment()
            val bundle = Bundle()
            bundle.putString("roomId", viewModel.roomId)
            // Falls back to ranking type 1 when none was supplied.
            bundle.putInt("rkType", viewModel.rkType ?:1)
            bundle.putInt("dateType", index)
            fragment.arguments = bundle
            fragments?.add(fragment)
        }

        pagerAdapter = BaseFragmentStatePagerAdapter(this)
        pagerAdapter?.setFragments(fragments)
        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.registerOnPageChangeCallback(object :
                                                           ViewPager2.OnPageChangeCallback() {
            // Moves the tab strip when the user swipes; currentPage records the visible page.
            override fun onPageSelected(position: Int) {
                currentPage = position
                binding.topTabTitle.selectTab(position)
            }
        })

        binding.topTabTitle.addPageChangeListeners{
            binding.viewPager.setCurrentItem(it)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }




}
