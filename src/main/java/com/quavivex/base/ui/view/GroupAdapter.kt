/*
 * Drives the children of a plain ViewGroup from a list: subclasses create and bind one view per
 * item, and a child's index in the group is its item's position. attachGroup must run first; until
 * then the notify, lookup and click paths do nothing. One lazily built click listener is shared by
 * all item views.
 */
package com.quavivex.base.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.quavivex.base.log.AppLogger
import com.quavivex.base.listener.ViewClickCallback

/**
 * 用FramLayout等等承载view，用数据drive UI的一个类。
 */
public abstract class GroupAdapter<T, V : View>(public val dataList: List<T>) {
    /**
     * predefined function to create View for item
     */
    public abstract fun createView(position: Int): V

    /**
     * predefined function to bind data to View
     */
    public abstract fun onBindView(view: V, position: Int, item: T, payload: Any? = null)

    /**
     * 承载item view的容器
     */
    protected var group: ViewGroup? = null
        private set

    public var onItemClickListener: OnItemClickListener<T, V>? = null
        set(value) {
            field = value
            // A non-null listener is also attached to children already in the group; setting null
            // leaves the shared callback on them, where it then finds no listener.
            if (value != null) {
                group?.children?.forEach {
                    it.setOnClickListener(clickListener)
                }
            }
        }
    public var onItemChildClickListener: OnItemChildClickListener<T>? = null

    public fun attachGroup(viewGroup: ViewGroup) {
        group = viewGroup
    }

    /**
     * callback of clicking item.
     */
    private val clickListener by lazy(LazyThreadSafetyMode.NONE) {
        object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (view == null) return
                val group = group ?: return
                // Position is the view's current child index, so it matches the data only while
                // children stay in data order.
                val index = group.indexOfChild(view)
                onItemClickListener?.onItemClick(index, view as V, dataList[index])
            }
        }
    }

    /**
     * 有item点击监听时，为新加入的view设置点击回调
     */
    public fun attachClickListener(view: V) {
        val listener = onItemClickListener
        if (listener != null) {
            AppLogger.Log2.log("setClickListener")
            view.setOnClickListener(clickListener)
            AppLogger.Log2.log("clickable = ${view.isClickable}  enable = ${view.isEnabled}")
        }
    }

    public fun notifyItemChanged(position: Int, payload: Any? = null) {
        // Skips when there is no group or no child at that position, and the range check skips
        // children past the data, such as hidden extras.
        val view = group?.getChildAt(position) ?: return
        val isValidPos = position in 0 until (dataList.size)
        if (isValidPos) {
            onBindView(view as V, position, dataList[position], payload)
        }
    }

    public fun notifyAllItemsChanged(payload: Any?) {
        val numChild = group?.childCount ?: 0
        for (idx in 0 until numChild) {
            val view = group?.getChildAt(idx) ?: continue
            // Children without an item are skipped, so with 5 children and 3 items only indices 0
            // to 2 are rebound.
            onBindView(view as V, idx, dataList.getOrNull(idx) ?: continue, payload)
        }
    }

    public fun getChildView(position: Int): V? {
        return group?.getChildAt(position) as V?
    }

    public interface OnItemClickListener<T, V : View> {
        public fun onItemClick(position: Int, view: V, item: T)
    }

    public interface OnItemChildClickListener<T> {
        public fun onItemChildClick(position: Int, view: View, item: T)
    }

    public fun bindChildClickListener(childView: View, itemView: V) {
        childView.setOnClickListener(object : ViewClickCallback {
            override fun onViewClick(view: View) {
                group?.let {
                    // The index is looked up at click time, so it follows the item view's current
                    // place in the group.
                    val index = it.indexOfChild(itemView)
                    onItemChildClickListener?.onItemChildClick(index, childView, dataList[index])
                }
            }
        })
    }
}
