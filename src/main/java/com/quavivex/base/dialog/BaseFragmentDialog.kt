/*
 * Abstract dialog fragment whose content is the layout from getLayoutId. It is shown in a window
 * with no title bar, a transparent background, full width and wrapped height. isBottomGravity
 * chooses bottom or centered placement. show removes a same-tagged fragment and adds this one in a
 * single transaction that allows state loss.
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
abstract class BaseFragmentDialog : DialogFragment() {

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
        // Ordered before the super call because the superclass sets the dialog's content view
        // there, after which requestFeature is rejected.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParams = window?.attributes
        layoutParams?.gravity = if (isBottomGravity()) Gravity.BOTTOM else Gravity.CENTER
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val oldFragment: Fragment? = manager.findFragmentByTag(tag)
            val ft = manager.beginTransaction()
            if (oldFragment != null) {
                ft.remove(oldFragment)
            }
            ft.add(this, tag)
            // show is queued before the commit so that removal, add and show go out together; an
            // IllegalStateException from the manager is caught and dropped.
            ft.show(this)
            ft.commitAllowingStateLoss()
        } catch (_: IllegalStateException) { }
    }
}
