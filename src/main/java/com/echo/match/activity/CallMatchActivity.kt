/*
 * Hosts the speed-match screen. A ViewPager's first page is always a CallMatchFragment. When the
 * view model's isShowTab is true, a second MatchingUserFragment page and a two-tab header are
 * added. initView sets the titles and the waiting-count badge from the view model, and initData
 * builds the pages and the adapter. The public helpers and the back handling all reach the first
 * page through the fragments list, so they return early or finish the activity until initData has
 * filled it.
 */
package com.echo.match.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.lansarex.commlib.model.callMatch.CheckJoinMatchModel
import com.echo.match.R
import com.echo.match.databinding.ActivityCallMatchBinding
import com.echo.match.fragment.CallMatchFragment
import com.echo.match.fragment.MatchingUserFragment
import com.echo.match.viewModel.CallMatchActivityVM
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.ui.dialog.dismissTopDialog

class CallMatchActivity : BaseMvvmActivity<ActivityCallMatchBinding, CallMatchActivityVM>() {
    /**
     * Pages in adapter order: index 0 is the CallMatchFragment, and index 1 is the
     * MatchingUserFragment, which exists only in tab mode. instantiateItem swaps entries for
     * restored instances.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun initView() {
        super.initView()
        binding.setViewModel(viewModel)
        // Tab mode shows the left and right tab labels with the left underline, because page 0
        // starts selected. Otherwise a single centred title is shown. A callMatchType of 2 picks
        // the voice title, and any other value picks the video title.
        if (viewModel.isShowTab) {
            binding.tvLeftAction.text = if (viewModel.callMatchType == 2) "语音速配" else "视频速配"
            binding.tvLeftAction.visibility = View.VISIBLE
            binding.vVpLeftBottom.visibility = View.VISIBLE
            binding.tvRightAction.visibility = View.VISIBLE
        } else {
            binding.tvCenterTitle.visibility = View.VISIBLE
            binding.tvCenterTitle.text = if (viewModel.callMatchType == 2) "语音速配" else "视频速配"
        }
        // The badge is set and shown only for a positive count. A count of 0 or less leaves the
        // label as it was, so the badge is hidden only when page 1 is selected.
        viewModel.matchingNum.observe(this) { integer: Int ->
            if (integer > 0) {
                binding.tvMatchingNum.text = integer.toString()
                binding.tvMatchingNum.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        super.initData()
        val firstPager = CallMatchFragment()
        // isContinueMatch is nullable, and null is treated as false.
        firstPager.pendingMatchIcon = viewModel.isContinueMatch ?: false
        // Match parameters are handed to the fragment before the pager attaches it.
        firstPager.setMatchParams(
            viewModel.callMatchType,
            viewModel.joinModel,
            viewModel.isTiming,
            viewModel.timeSecond,
            viewModel.callUseType
        )
        fragments.add(firstPager)
        if (viewModel.isShowTab) {
            // The waiting-user count is fetched only in tab mode, the only mode that has the
            // second page and its badge.
            viewModel.fetchMatchingNum()
            val secondPager = MatchingUserFragment()
            secondPager.setCallType(viewModel.callMatchType)
            fragments.add(secondPager)
        }
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            // After a configuration change or restore, the FragmentManager can return an
            // already-attached fragment instead of calling getItem. The list entry is replaced
            // with that instance so the helper methods below drive the fragment actually on
            // screen, not an unattached one built in initData.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                fragments[position] = fragment
                return fragment
            }
        }

        if (viewModel.isShowTab) {
            // The listener is added only in tab mode and restyles the header on each page change.
            // The scroll callbacks are left empty.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // The selected tab gets 21sp text and a strong colour, and the other tab gets 16sp
                // grey. Page 0 tints the call icon white and page 1 tints it black. Page 1 hides
                // the badge, and returning to page 0 does not show it again.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        binding.vVpLeftBottom.visibility = View.VISIBLE
                        binding.vVpRightBottom.visibility = View.GONE
                        binding.tvLeftAction.setTextColor(Color.WHITE)
                        binding.tvLeftAction.setTextSize(21f)
                        binding.tvRightAction.setTextColor(
                            resources.getColor(R.color.color_A1ABBE)
                        )
                        binding.tvRightAction.setTextSize(16f)
                        binding.ivCallAction.setColorFilter(Color.WHITE)
                    } else {
                        binding.vVpLeftBottom.visibility = View.GONE
                        binding.vVpRightBottom.visibility = View.VISIBLE
                        binding.tvLeftAction.setTextColor(
                            resources.getColor(R.color.color_A1ABBE)
                        )
                        binding.tvLeftAction.setTextSize(16f)
                        binding.tvRightAction.setTextColor(
                            resources.getColor(R.color.color_333333)
                        )
                        binding.tvRightAction.setTextSize(21f)
                        binding.ivCallAction.setColorFilter(Color.BLACK)
                        binding.tvMatchingNum.visibility = View.GONE
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }


    /**
     * Each first-page helper returns early while the list is empty. Index 0 is always the
     * CallMatchFragment added in initData, so the cast holds.
     */
    fun setFirstPageEnabled(enabled: Boolean) {
        if (fragments.size <= 0) return
        val firstPager: CallMatchFragment = fragments[0] as CallMatchFragment
        firstPager.updateMatchState(enabled)
    }

    fun setFirstPageVisible(isVisible: Boolean) {
        if (fragments.size <= 0) return
        val firstPager: CallMatchFragment = fragments[0] as CallMatchFragment
        firstPager.refreshMatchCard(isVisible)

    }

    fun resetFirstPage() {
        if (fragments.size <= 0) return
        val firstPager: CallMatchFragment = fragments[0] as CallMatchFragment
        firstPager.continueMatch()
    }

    /**
     * Back arrow: if a top dialog is open, it is closed and consumes the press. Otherwise the
     * first page decides how to leave. The two tab titles jump to page 0 or page 1.
     */
    override fun onViewClick(viewId: Int) {
        super.onViewClick(viewId)

        if (viewId == R.id.ivGoBack) {
            if (fragments.size > 0) {
                if (dismissTopDialog(this)) return
                val fragment = fragments[0] as CallMatchFragment
                fragment.handleBackPressed(this)
            } else {
                finish()
            }
        } else if (viewId == R.id.tvVpLeftTitle) {
            binding.viewPager.currentItem = 0
        } else if (viewId == R.id.tvVpRightTitle) {
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * Uses the same order as the back arrow, so hardware back and the arrow behave alike.
     * super.onBackPressed is not called, so leaving depends on handleBackPressed, or on finish
     * when the list is empty.
     */
    override fun onBackPressed() {
        if (fragments.size > 0) {
            if (dismissTopDialog(this)) return
            val fragment = fragments[0] as CallMatchFragment
            fragment.handleBackPressed(this)
        } else {
            finish()
        }
    }

    /**
     * True when the screen shows both pages and the tab header.
     */
    fun isDualMatch(): Boolean {
        return viewModel.isShowTab
    }

    fun getCheckJoinModel(): CheckJoinMatchModel? {
        return viewModel.joinModel
    }

    /**
     * Returns false before the pages exist, and otherwise whatever the first page reports from
     * isMatching.
     */
    fun isFirstPageActive(): Boolean {
        if (fragments.size <= 0) return false
        val fragment = fragments[0] as CallMatchFragment
        return fragment.isMatching()
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
