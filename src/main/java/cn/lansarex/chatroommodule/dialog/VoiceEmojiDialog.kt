/*
 * Bottom-anchored emoji picker that splits the emoji list into pages of ten, each shown by a
 * `VoiceEmojiFragment` inside a ViewPager. A RecyclerView below the pager shows one indicator dot
 * per page fragment. Page changes update `currentPage` and redraw the dots so the selected page's
 * dot is drawn in a different color. The pager and recycler views are looked up in `onCreateView`
 * and are required in `onActivityCreated`, which builds the pages, so the two must run in that
 * order.
 */
package cn.lansarex.chatroommodule.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.EmojiBean
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.loadMoreAdapter
import com.quavivex.base.ext.setupLoadMoreAdapter

class VoiceEmojiDialog(
    list: List<EmojiBean>,
    view: EmojiClickListener
) : DialogFragment() {

    private val emojiList = list
    private val listener = view
    private var viewPager: ViewPager? = null
    private var pagerRecycler: RecyclerView? = null
    /**
     * Emojis per page; both the full pages and the remainder page are sized from this value.
     */
    private val pageSize = 10
    /**
     * Index of the selected page, read by the indicator binder to choose the dot drawable.
     */
    private var currentPage = 0

    /**
     * The items are the page fragments, used only for their count; each dot's look depends on its
     * position alone.
     */
    private val indicatorAdapter by loadMoreAdapter<VoiceEmojiFragment>(R.layout.room_item_pager_indicator) { holder, item ->
        val indicatorView = holder.getView<LinearLayout>(R.id.indicatorView)
        indicatorView.background = AppContextHolder.getDrawable(
            if (holder.layoutPosition == currentPage) {
                R.drawable.voice_round_180_ffffff
            } else {
                R.drawable.voice_round_180_66ffffff
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.room_dialog_emoji, container, false)
        viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        pagerRecycler = view.findViewById<RecyclerView>(R.id.pagerRecy)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires the dialog to exist; the window becomes transparent, full width, content height
        // and anchored to the bottom.
        dialog!!.window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.AnimBottomOut)
            val dm = DisplayMetrics()
            activity?.let {
                requireActivity().windowManager?.apply {
                    defaultDisplay.getMetrics(dm)
                    val p = attributes
                    p.gravity = Gravity.BOTTOM
                    p.width = ViewGroup.LayoutParams.MATCH_PARENT
                    p.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    attributes = p
                }
            }
        }
        val fragments = mutableListOf<VoiceEmojiFragment>()
        // Number of full pages, e.g. 23 emojis gives 2.
        val count = emojiList.size / pageSize
        for (i in 0 until count) {
            // subList returns views over emojiList, so pages share its storage rather than copying
            // it.
            val list = emojiList.subList(i * pageSize, i * pageSize + pageSize)
            fragments.add(VoiceEmojiFragment(list, this, listener))
        }
        // For 23 emojis the remainder is 3, giving a third page for indexes 20 to 22; for 20 it is
        // 0, the sublist is empty and no extra page is added.
        val remainder = emojiList.size - count * pageSize
        val list = emojiList.subList(emojiList.size - remainder, emojiList.size)
        if (list.isNotEmpty()) {
            fragments.add(VoiceEmojiFragment(list, this, listener))
        }
        viewPager?.run {
            // All fragments are built up front, so getItem just indexes into the list; an empty
            // emoji list gives an adapter with no pages.
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(p0: Int): Fragment {
                    return fragments[p0]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {}

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

                // Redrawing every dot moves the highlight to the newly selected page.
                override fun onPageSelected(p0: Int) {
                    currentPage = p0
                    indicatorAdapter.notifyDataSetChanged()
                }
            })
        }
        // Needs the recycler found in onCreateView, or the non-null assertion throws.
        indicatorAdapter.setupLoadMoreAdapter(requireContext(), pagerRecycler!!)
        indicatorAdapter.setItems(fragments)
    }
}
