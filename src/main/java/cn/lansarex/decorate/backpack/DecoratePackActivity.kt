/*
 * Builds an immersive backpack screen with a ViewPager2 of four decoration pages and a tab strip
 * bound to it. The title bar is padded down by the status bar height. The pager's adapter creates
 * each page fragment from its position. The tab labels are given in the same order as those
 * positions, so each tab selects the page at its index.
 */
package cn.lansarex.decorate.backpack

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.lansarex.decorate.backpack.avatar.AvatarRingPackFragment
import cn.lansarex.decorate.backpack.bubble.BubblePackFragment
import cn.lansarex.decorate.backpack.horse.HorsePackFragment
import cn.lansarex.decorate.backpack.mount.MountPackFragment
import cn.lansarex.decorate.databinding.DecoratePackActivityBinding
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.getStatusBarHeight
import com.quavivex.base.mvvm.BaseMvvmActivity

class DecoratePackActivity : BaseMvvmActivity<DecoratePackActivityBinding, DecoratePackViewModel>() {

    override fun initView() {
        super.initView()
        // 为状态栏留出顶部空间
        binding.titleBar.setPadding(0, getStatusBarHeight(this), 0, 0)
        
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // This count must match the four labels passed to setTabs and the four positions
            // handled in createFragment.
            override fun getItemCount(): Int = 4

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> AvatarRingPackFragment()
                    1 -> MountPackFragment()
                    2 -> BubblePackFragment()
                    3 -> HorsePackFragment()
                    else -> AvatarRingPackFragment()
                }
            }
        }

        val tabStrip = binding.tabStrip
        tabStrip.setTabs(listOf("座位框", "入场特效", "聊天室气泡", "坐骑"))
        // The pager's adapter is set above first, so the strip binds to a pager that already has
        // its four pages.
        tabStrip.setupWithViewPager2(binding.viewPager)
        
        binding.tabStrip.setTextColors(Color.parseColor("#FF333333"), Color.parseColor("#FF999999"))
        // Sizes are given in dp and converted to whole pixels, so the underline keeps the same
        // look across screen densities.
        tabStrip.setBottomLineWidth(10.dpToPxRounded())
        tabStrip.setBottomLineHeight(3.dpToPxRounded())
    }

    /**
     * Returning true works with the title bar padding in initView, which keeps the tabs below the
     * status bar.
     */
    override fun isImmersive(): Boolean {
        return true
    }
}
