/*
 * Builds a bottom dialog with three tabs: a list of online members and two ranking lists, each
 * shown by a fragment inside a ViewPager2. Once the dialog view exists, one title view and one
 * fragment are created per tab in the same loop, so title index i always matches page i. Swiping
 * to a page restyles every title. Tapping a title moves the pager to that page. The online-list
 * fragment reports its total through onTotalSize, which relabels the first title.
 */
package cn.lansarex.chatroommodule.views.dialogs

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.models.ChatRoomUserOnListModel
import cn.lansarex.chatroommodule.views.dialogs.dialogfragment.RankingListFragment
import cn.lansarex.chatroommodule.views.dialogs.dialogfragment.UserOnLineListFragment
import cn.lansarex.commlib.adapters.BaseFragmentStatePagerAdapter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ui.dialog.layout.BottomViewDialog

/**
 * roomInfo may be null. The first title then reads "null" inside its brackets until onTotalSize
 * replaces it.
 */
class RoomMemberRankingDialog(
    private val hostFragment: Fragment,
    private val roomId: String,
    private val mRole:String,
    private var roomInfo: ChatRoomUserOnListModel?
) : BottomViewDialog(0, R.layout.dialog_room_member_ranking),
    UserOnLineListFragment.TotalSizeListener {
    private var llTopTitle: LinearLayout? = null
    private var viewPager: ViewPager2? = null
    private var baseFragmentStatePagerAdapter: BaseFragmentStatePagerAdapter? = null
    /**
     * Rebuilt on each showNextInQueue call and handed to the pager adapter, so its order decides
     * page order.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Written both by pager swipes (onPageSelected) and by title taps.
     */
    private var selectedIndex = 0
    /**
     * Title views in tab order. Index 0 must stay the online-list title, because onTotalSize
     * writes to it by position.
     */
    private val clickListener: MutableList<View> = ArrayList<View>()
    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        llTopTitle = dialogView.findViewById<LinearLayout>(R.id.llTopTitle)
        viewPager = dialogView.findViewById<ViewPager2>(R.id.viewPager)
        // Must run after both lookups: it adds titles to llTopTitle and sets the adapter on
        // viewPager, and the safe calls skip silently if either is null.
        showNextInQueue(activity)
    }

    private fun showNextInQueue(activity: Activity) {
        val items: MutableList<String> = ArrayList()
        fragments = ArrayList<Fragment>()
        // String concatenation of a null count yields the text "null".
        items.add("在线列表("+roomInfo?.onLineCount+")")
        items.add("财富榜")
        items.add("魅力榜")
        val size: Int = items.size
        for (i in 0 until size) {
            val view: View = View.inflate(activity, R.layout.view_title_text, null)
            view.findViewById<TextView>(R.id.tvTitle).text = items[i]
            // The first tab starts in the selected style: large black text with its underline
            // visible.
            if (i == 0) {
                val fragment = UserOnLineListFragment()
                // Lets the fragment push its member total back through onTotalSize.
                fragment.setListener(this)
                val bundle = Bundle()
                bundle.putString("roomId", roomId)
                bundle.putString("mRole", mRole)
                bundle.putSerializable("chatRoomNormalVM", roomInfo)
                fragment.setArguments(bundle)
                fragments?.add(fragment)
                view.findViewById<TextView>(R.id.tvTitle).textSize = 18f
                view.findViewById<TextView>(R.id.tvTitle)
                    .setTextColor(Color.BLACK)
                view.findViewById<View>(R.id.view_recommend_underline).visibility = View.VISIBLE
            } else {
                val fragment = RankingListFragment()
                val bundle = Bundle()
                bundle.putString("roomId", roomId)
                // The loop index doubles as the ranking type, so the second tab sends 1 and the
                // third sends 2.
                bundle.putInt("rkType", i)
                fragment.setArguments(bundle)
                fragments?.add(fragment)
                view.findViewById<View>(R.id.view_recommend_underline).visibility = View.INVISIBLE
            }
            view.tag = items[i]
            llTopTitle?.addView(view)
            clickListener.add(view)
            // Each click lambda keeps its own page index.
            val index: Int = i
            view.setOnClickListener { v -> onTitleClicked(index, v) }
        }
        baseFragmentStatePagerAdapter = BaseFragmentStatePagerAdapter(hostFragment)
        baseFragmentStatePagerAdapter?.setFragments(fragments)
        viewPager?.adapter = baseFragmentStatePagerAdapter
        // Restyles every title on each page change, whether it came from a swipe or from
        // onTitleClicked.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedIndex = position
                var i = 0
                val size = clickListener.size
                while (i < size) {
                    // Example: with position 2, title 2 gets 18sp, color_333333 and a visible
                    // underline, while titles 0 and 1 get 14sp, color_A1ABBE and a hidden
                    // underline.
                    if (i == position) {
                        clickListener[i].findViewById<TextView>(R.id.tvTitle)
                            .textSize = 18f;
                        clickListener[i].findViewById<View>(R.id.view_recommend_underline).visibility =
                            View.VISIBLE
                        clickListener[i].findViewById<TextView>(R.id.tvTitle)
                            .setTextColor(AppContextHolder.getColor(R.color.color_333333))
                    } else {
                        clickListener[i].findViewById<TextView>(R.id.tvTitle)
                            .textSize = 14f
                        clickListener[i].findViewById<View>(R.id.view_recommend_underline)
                            .visibility = View.INVISIBLE
                        clickListener[i].findViewById<TextView>(R.id.tvTitle)
                            .setTextColor(AppContextHolder.getColor(R.color.color_A1ABBE))
                    }
                    i++
                }
            }
        })
    }

    /**
     * Title styles are not touched here. Changing currentItem makes the pager fire onPageSelected,
     * which restyles them.
     */
    private fun onTitleClicked(index: Int, v: View) {
        viewPager?.currentItem = index
        selectedIndex = index
    }

    /**
     * Returns the same list the dialog mutates, not a snapshot.
     */
    fun getClickListener(): List<View> {
        return clickListener;
    }

    /**
     * Needs showNextInQueue to have run first, or index 0 does not exist. For example, totalSize
     * "25" makes the first title read the online-list label with (25).
     */
    override fun onTotalSize(totalSize: String?) {
        clickListener[0].findViewById<TextView>(R.id.tvTitle)
            .setText("在线列表($totalSize)")
    }

}
