/*
 * Base for layout-driven dialog fragments. Subclasses supply a layout id and can ask for bottom
 * placement. onCreateView inflates that layout. onActivityCreated turns the dialog window into a
 * title-less, transparent, full-width strip. show swaps out any fragment already under the same
 * tag before adding this one.
 */
package com.quavivex.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 基础对话框
 */
abstract class BaseDialog : DialogFragment() {

    /**
     * 获取布局id
     */
    abstract fun getLayoutId(): Int

    /**
     * 是否底部显示
     */
    open fun isBottomGravity(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window = dialog?.window
        // Must run before super.onActivityCreated, which attaches the inflated view as the dialog
        // content; requesting a window feature after content is set throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParams = window?.attributes
        layoutParams?.gravity = if (isBottomGravity()) Gravity.BOTTOM else Gravity.CENTER
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // A fragment already registered under this tag is removed in the same transaction, so
            // repeated calls with one tag leave a single dialog; an IllegalStateException anywhere
            // here is swallowed.
            val oldFragment: Fragment? = manager.findFragmentByTag(tag)
            val ft = manager.beginTransaction()
            if (oldFragment != null) {
                ft.remove(oldFragment)
            }
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
            ft.show(this)
        } catch (_: IllegalStateException) { }
    }
}
