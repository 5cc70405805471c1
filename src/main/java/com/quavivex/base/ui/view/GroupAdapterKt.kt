package com.quavivex.base.ui.view

import android.view.View
import android.view.ViewGroup
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.show

/**
 * 绑定好adapter
 */
@Suppress("unused")
public fun <T, V : View> ViewGroup.bindAdapter(adapter: GroupAdapter<T, V>) {
    // The group is attached first so click wiring and notify calls can reach the children.
    adapter.attachGroup(this)
    // 会根据数据进行复用
    refreshAdapter(adapter)
}

/**
 * if the count of children is not greater than the size of data:
 * reuse the existing views and create the missing ones,
 * do bind each view with data.
 * else:
 * bind the views that have data and hide the redundant views
 */
@Suppress("unused")
public fun <T, V : View> ViewGroup.refreshAdapter(adapter: GroupAdapter<T, V>) {
    // Children are reused by index and never removed. Example: 5 children and 3 items bind 0–2 and
    // hide 3–4. A later refresh with 5 items shows them again.
    if (childCount <= adapter.dataList.size) {
        for ((index, data) in adapter.dataList.withIndex()) {
            if (index < childCount) {
                val reuse = getChildAt(index) as V
                reuse.show()
                adapter.onBindView(reuse, index, data)
                // 已经有的，就不需要attachClick了
            } else {
                val view = adapter.createView(index)
                // Added before binding, so onBindView sees a view that already has a parent.
                addView(view)
                // 新增的需要增加attachClick
                adapter.attachClickListener(view)
                adapter.onBindView(view, index, data)
            }
        }
    } else {
        for (cNum in 0 until childCount) {
            val child = getChildAt(cNum)
            if (cNum < adapter.dataList.size) {
                child.show()
                adapter.onBindView(child as V, cNum, adapter.dataList[cNum])
            } else {
                child.hide()
            }
        }
    }
}
