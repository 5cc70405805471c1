/*
 * Implementers write only onViewClick; the default onClick forwards each click to it.
 */
package com.quavivex.base.listener

import android.view.View

/**
 * 点击回调：作为 View.OnClickListener 设置，点击时转到 onViewClick
 */
interface ViewClickCallback : View.OnClickListener {

    fun onViewClick(view: View)

    override fun onClick(v: View) {
        onViewClick(v)
    }
}
