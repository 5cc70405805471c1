/*
 * Feeds a ViewPager2 with one shop page per gift category and a backpack page at the end, built
 * from giftIconModel and packMode. Created fragments are stored by position so callers can reach
 * them later.
 */
package cn.lansarex.gift

import android.util.ArrayMap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconModel
import cn.lansarex.gift.pack.GiftBackpackFragment
import cn.lansarex.gift.shop.GiftShopFragment

import com.quavivex.base.ext.copyOfList
import com.quavivex.base.ext.toNonNullList

class GiftPagerAdapter(val fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentMap = ArrayMap<Int, Fragment>()
    var giftIconModel: GiftIconModel? = null
    var backpackFragment: GiftBackpackFragment? = null
    var packMode: Boolean = false

    /**
     * Returns null for a position whose fragment has not been created yet.
     */
    fun getFragment(position: Int) = fragmentMap[position]

    override fun getItemCount(): Int {
        // Three categories give 4 pages: positions 0 to 2 are shops and 3 is the backpack. No
        // model gives 1 page.
        return (giftIconModel?.data?.size ?: 0) + 1
    }

    override fun createFragment(position: Int): Fragment {
        if (position == itemCount - 1) {
            return GiftBackpackFragment.newInstance(packMode).also {
                fragmentMap[position] = it
                backpackFragment = it
            }
        }

        // A missing category or gift list yields an empty shop page rather than failing.
        val gifts = giftIconModel?.data?.getOrNull(position)?.data ?: arrayListOf()
        return GiftShopFragment.newInstance(gifts.copyOfList().toNonNullList(), packMode).also {
            fragmentMap[position] = it
        }
    }
}
