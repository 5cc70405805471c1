/*
 * Hosts the decoration shop as four swipeable pages under a tab strip, with a shortcut to the
 * decoration backpack. initView pads the content below the status bar and gives the ViewPager2 a
 * FragmentStateAdapter. It then binds the tab strip to that pager, so tab labels are matched to
 * pages purely by list position.
 */
package cn.lansarex.decorate.shop

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lansarex.decorate.backpack.DecoratePackActivity
import cn.lansarex.decorate.databinding.DecorateShopActivityBinding
import cn.lansarex.decorate.shop.avatar.AvatarRingShopFragment
import cn.lansarex.decorate.shop.bubble.BubbleShopFragment
import cn.lansarex.decorate.shop.horse.HorseShopFragment
import cn.lansarex.decorate.shop.mount.MountShopFragment
import cn.lansarex.commlib.utils.StatusBarUtil
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.onViewClick
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.quavivex.base.ui.listener.TouchFeedbackListener

class DecorateShopActivity : BaseMvvmActivity<DecorateShopActivityBinding, DecorateShopViewModel>() {
    override fun shouldFitStatusBar(): Boolean = true

    override fun initView() {
        super.initView()
        // Top padding equals the status bar height so the content starts below it, since the
        // activity asks to fit the status bar.
        mBinding.contentLayout.setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(this),
            0,
            0
        )
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 4
            }

            // Positions 0 to 3 map to the avatar ring, mount, bubble and horse pages, and any
            // other position falls back to the avatar ring page; this order must line up with the
            // tab labels set below.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> AvatarRingShopFragment()
                    1 -> MountShopFragment()
                    2 -> BubbleShopFragment()
                    3 -> HorseShopFragment()
                    else -> {AvatarRingShopFragment()}
                }
            }
        }
        val tabStrip = mBinding.tabStrip
        tabStrip.setTabs(listOf("座位框", "入场特效","聊天室气泡", "坐骑"))
        tabStrip.setupWithViewPager2(mBinding.viewPager)
        mBinding.tabStrip.setTextColors(
            Color.parseColor("#FF333333"),
            Color.parseColor("#FF999999")
        )
        tabStrip.setBottomLineWidth(10.dpToPxRounded())
        tabStrip.setBottomLineHeight(3.dpToPxRounded())
        // Gives press feedback on the backpack entry, and a click on it opens
        // DecoratePackActivity.
        mBinding.decoratePackView.setOnTouchListener(TouchFeedbackListener())
        mBinding.decoratePackView.onViewClick {
            Intent(this, DecoratePackActivity::class.java).apply {
                startActivity(this)
            }
        }
    }
}
