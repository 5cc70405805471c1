package cn.lansarex.commlib.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * 好友/关注/粉丝切换, in page order.
 */
class HorizontalSwitchTitleView9 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSwitchTitleView(context, attrs, defStyleAttr) {

    private var listener: ((Int) -> Unit)? = null

    override fun tabNames(): Array<String> = arrayOf("好友", "关注", "粉丝")

    override fun onTabClick(index: Int) {
        listener?.invoke(index)
    }

    // Styles the tab as selected; the listener is not told.
    fun setSelectedTab(index: Int) {
        select(index)
    }

    fun addPageChangeListeners(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
