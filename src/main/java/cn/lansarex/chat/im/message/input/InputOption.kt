/*
 * Base for the buttons under the chat input bar. createView builds the icon and keeps it for
 * setSelected. getFragment asks createFragment once, adds a returned panel to vReplace hidden and
 * caches it, and for options without a panel runs onClick on every call instead.
 */
package cn.lansarex.chat.im.message.input

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel

/**
 * 输入栏下方的一个功能按钮。有面板的按钮返回面板 Fragment（首次取用时加入 vReplace、先隐藏），
 * 没有面板的按钮被点时执行 onClick。
 */
abstract class InputOption(
    protected val messageFragment: MessageFragment,
    protected val binding: ChatMessageFragmentBinding,
    protected val viewModel: MessageViewModel,
) {
    private var iconView: ImageView? = null
    private var panel: Fragment? = null

    abstract val iconRes: Int

    open val selectedIconRes: Int
        get() = iconRes

    open fun createView(context: Context): View {
        val view = ImageView(context)
        view.setImageResource(iconRes)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        iconView = view
        return view
    }

    /**
     * 面板 Fragment，没有面板时执行 onClick 并返回 null
     */
    fun getFragment(): Fragment? {
        // A cached panel is returned as is, without onClick or a second add.
        panel?.let { return it }
        val created = createFragment()
        if (created == null) {
            onClick()
            return null
        }
        // commitNow finishes the add before the panel is returned, so the caller can show it at
        // once.
        messageFragment.childFragmentManager.beginTransaction()
            .add(R.id.vReplace, created)
            .hide(created)
            .commitNowAllowingStateLoss()
        panel = created
        return created
    }

    protected open fun createFragment(): Fragment? = null

    protected open fun onClick() {}

    fun setSelected(selected: Boolean) {
        // Does nothing before createView has run.
        iconView?.setImageResource(if (selected) selectedIconRes else iconRes)
    }
}
