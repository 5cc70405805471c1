/*
 * Shows the room entertainment sheet: a ViewPager2 of red envelope, air drop and, when the show
 * model allows it, lottery pages, with animView slid vertically by translationY. Selecting a page
 * restyles the tab texts and underline, then slides the panel to that page's offset. The child
 * pages report back through one PageScrollListener, and inner-tab changes on the red envelope page
 * shift the slide through currentTab. Tapping clBg slides the panel to zero and notifies
 * playEndListener once that animation ends. setRoomId and setShowModel must be called before
 * initView builds the pager, because both values are read only once there.
 */
package cn.lansarex.chatroommodule.views.roomplay

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.FragmentRoomPlayBinding
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.viewModels.roomplay.ChatRoomPlayVM
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.onAnimationEnd
import com.quavivex.base.ext.setSelectedState
import com.quavivex.base.mvvm.BaseMvvmFragment

/**
 *房间娱乐弹窗
 */
class ChatRoomPlayFragment : BaseMvvmFragment<FragmentRoomPlayBinding, ChatRoomPlayVM>() {
    private var roomId: String?=null
    var playEndListener: PlayEndListener? = null

    /**
     * Only stores the id; it reaches the child pages when setupViewPager runs, so a later call
     * does not update them.
     */
    fun setRoomId(codde: String?) {
        roomId = codde
    }

    private var showModel: RoomManager.RoomPlayShowModel? = null

    /**
     * Inner tab reported by the red envelope page through onTabSelected and onSwipeBack. Any value
     * above 0 shifts the target in slideContainer, and it is reset to 0 on every page change and
     * in restoreSelection.
     */
    private var currentTab = 0
    /**
     * Per-page panel offsets, passed negated to slideContainer and then through dpToPx, so a
     * larger value moves the panel further up.
     */
    private val redEnvelopeOffset = 467
    private val airDropOffset= 547
    private val lotteryOffset = 257

    /**
     * Held as fields, unlike the lottery page, because the balance observer and slideContainer
     * reach them after setup.
     */
    private val redEnvelopeFragment = ChatRoomRedEnvelopeFragment()
    private val airDropFragment = ChatRoomAirDropFragment()

    fun setShowModel(showModel: RoomManager.RoomPlayShowModel?) {
        this.showModel = showModel
    }

    override fun initView() {
        super.initView()
        setOnClickListeners(R.id.tvRedEnvelope, R.id.tvAirDrop, R.id.tvLottery,R.id.clBg)
        setupViewPager()
        // Each balance update is pushed to both field pages; the lottery page receives none.
        getViewModel().balance.observe(this) {
            redEnvelopeFragment.setAmount(it)
            airDropFragment.setPrice(it)
        }
        // Registering a listener makes animView consume its own taps instead of passing them on to
        // a parent view.
        getBinding().animView.setOnClickListener {
            //nothing
        }
    }

    override fun initData() {
        super.initData()
        // The result arrives through the balance observer set up in initView.
        getViewModel().fetchWalletBalance()
    }

    override fun onViewClick(viewId: Int) {
        super.onViewClick(viewId)

        // The tab clicks only change the page; restyling and sliding happen in onPageSelected.
        when (viewId) {
            R.id.tvRedEnvelope -> {
                getBinding().viewPager.currentItem = 0
            }

            R.id.tvAirDrop -> {
                getBinding().viewPager.currentItem = 1
            }

            R.id.tvLottery -> {
                getBinding().viewPager.currentItem = 2
            }
            R.id.clBg-> {
                //隐藏
                slideContainer(0,true)
            }

        }
    }

    private fun setupViewPager() {
        val pageScrollListener= object : PageScrollListener {
            override fun onSlideReset() {
                slideContainer(0,true)
            }

            override fun onTabSelected(position: Int) {
                // Takes effect only while the pager shows the red envelope page and the reported
                // tab differs. The same offset is reapplied, so only currentTab's shift changes
                // the target.
                if(currentTab!=position){
                    if (getBinding().viewPager.currentItem == 0) {
                        currentTab=position
                        slideContainer(-redEnvelopeOffset,false)
                    }
                }
            }

            override fun onSwipeBack() {
                // Returns to the red envelope page's first inner tab and removes the shift, again
                // only while page 0 is showing.
                if(currentTab!=0){
                    if (getBinding().viewPager.currentItem == 0) {
                        currentTab=0
                        slideContainer(-redEnvelopeOffset,false)
                    }
                }
            }

        }
        redEnvelopeFragment.setRoomId(roomId)
        redEnvelopeFragment.listener = pageScrollListener
        airDropFragment.roomId = roomId
        airDropFragment.callback = pageScrollListener

        val lotteryFragment = ChatRoomLotteryFragment()
        lotteryFragment.setLotteryTagValue(roomId)
        lotteryFragment.resultCallback = pageScrollListener

        // When the lottery is not shown, its tab and underline are hidden as well, and the pager
        // holds only two pages.
        val fragments =
            if (showModel?.isShowLottery() == true) {
                arrayListOf<Fragment>(redEnvelopeFragment, airDropFragment, lotteryFragment)
            } else {
                getBinding().tvLottery.hide()
                getBinding().vLineLottery.hide()
                arrayListOf<Fragment>(redEnvelopeFragment, airDropFragment)

            }

        getBinding().viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
            
        }

        getBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A page change clears any inner-tab shift before sliding, so each page's target
                // is just its own offset.
                currentTab = 0
                when (position) {
                    0 -> {
                        dimTab(getBinding().tvAirDrop)
                        dimTab(getBinding().tvLottery)
                        highlightTab(getBinding().tvRedEnvelope)
                        updateLineIndicator(getBinding().vLineRedEnvelope)
                        slideContainer(-redEnvelopeOffset,false)
                    }

                    1 -> {
                        dimTab(getBinding().tvLottery)
                        dimTab(getBinding().tvRedEnvelope)
                        highlightTab(getBinding().tvAirDrop)
                        slideContainer(-airDropOffset,false)
                        updateLineIndicator(getBinding().vAirDrop)
                    }

                    2 -> {
                        dimTab(getBinding().tvAirDrop)
                        dimTab(getBinding().tvRedEnvelope)
                        highlightTab(getBinding().tvLottery)
                        slideContainer(-lotteryOffset,false)
                        updateLineIndicator(getBinding().vLineLottery)
                    }
                }
            }
        })
        // Opens the page chosen by the show model, or page 0 when there is none, without smooth
        // scrolling.
        getBinding().viewPager.setCurrentItem(showModel?.getShowType() ?: 0, false)
    }



    /**
     * Exactly one of the three underline views ends up selected, chosen by identity comparison
     * with the argument.
     */
    private fun updateLineIndicator(selected: View) {
        getBinding().vLineRedEnvelope.setSelectedState(selected == getBinding().vLineRedEnvelope)
        getBinding().vAirDrop.setSelectedState(selected == getBinding().vAirDrop)
        getBinding().vLineLottery.setSelectedState(selected == getBinding().vLineLottery)
    }

    /**
     * Dimmed tabs use 14sp text, and highlightTab uses 18sp white.
     */
    private fun dimTab(tab: TextView) {
        tab.textSize = 14f
        tab.setTextColor(AppContextHolder.getColor(R.color.color_50white))
    }

    private fun highlightTab(tab: TextView) {
        tab.textSize = 18f
        tab.setTextColor(Color.WHITE)
    }

    /**
     * Animates animView over 300 ms. When isEnd is true this is the closing slide: if an inner tab
     * is active, the red envelope page's keyboard is hidden first, and playEndListener is told
     * when the animation ends.
     */
    fun slideContainer(height: Int,isEnd:Boolean=false) {
        if(isEnd){
            if(currentTab>0){
                redEnvelopeFragment.hideKeyboard()
            }
        }
        // Example: with currentTab 0 and height -467, the target is -467 passed through dpToPx.
        // With currentTab 1, the Float 1 minus 142.dpToPxFloat() is subtracted, which moves the
        // target down by the converted 142 less one.
        val bottomParams = (currentTab.takeIf { it > 0 }?.minus(142.dpToPxFloat())) ?: 0f
        val animator = getBinding().animView.animate()
        animator.translationY(height.dpToPx() - bottomParams).setDuration(300).start()
        animator.onAnimationEnd {
            if(isEnd)playEndListener?.onPlayEnd()
        }
    }

    /**
     * 恢复上一个选中状态
     */
    fun restoreSelection() {
        getViewModel().fetchWalletBalance()
        showModel?.let {
            currentTab = 0
            // ViewPager2 does not fire onPageSelected when the current item is set again to the
            // same value, so in that case the slide is started here directly.
            if (getBinding().viewPager.currentItem == it.getShowType()) {
                when (it.getShowType()) {
                    0 -> {
                        slideContainer(-redEnvelopeOffset)
                    }

                    1 -> {
                        slideContainer(-airDropOffset)

                    }

                    2 -> {
                        slideContainer(-lotteryOffset)

                    }
                }
            } else {
                getBinding().viewPager.currentItem = it.getShowType()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called after any slideContainer call with isEnd true has finished its animation, such as the
     * clBg tap or onSlideReset.
     */
    interface PlayEndListener {
        fun onPlayEnd()
    }

    /**
     * One instance is shared by all three child pages. onSlideReset closes the panel, while
     * onTabSelected and onSwipeBack act only on the red envelope page.
     */
    interface PageScrollListener {
        /**
         * 重置
         */
        fun onSlideReset()

        /**
         * 切换tab
         */
        fun onTabSelected(position: Int)

        fun onSwipeBack()
    }

    companion object
}
