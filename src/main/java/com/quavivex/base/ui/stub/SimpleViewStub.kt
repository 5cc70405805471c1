/*
 * Gone, zero-size view that never draws. On the first inflateView call it builds a view with
 * creator, puts it at the stub's index in the parent and caches it. Later calls return the cached
 * view without calling creator. The four other named methods all call inflateView.
 */
package com.quavivex.base.ui.stub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 轻量占位视图：不占空间、不绘制，第一次取用时用 creator 创建的视图替换自己
 *
 * 替换后的视图放在占位视图原来的位置，沿用其布局参数和 id。再次取用返回同一个视图。占位视图还没有父布局时
 * 无法替换，返回 null。
 */
open class SimpleViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var inflatedView: View? = null

    init {
        visibility = GONE
        setWillNotDraw(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
    }

    override fun dispatchDraw(canvas: Canvas) {
    }

    fun isInflated(): Boolean = inflatedView != null

    @Suppress("UNCHECKED_CAST")
    fun <T : View> inflateView(creator: () -> T): T? {
        inflatedView?.let { return it as T }
        // With no parent there is nowhere to insert the view, so creator is not called.
        val parent = parent as? ViewGroup ?: return null
        val view = creator()
        // The index is read before removal so the new view takes the same slot.
        val index = parent.indexOfChild(this)
        // removeViewInLayout removes the stub without requesting a layout; addView then requests
        // one.
        parent.removeViewInLayout(this)
        if (id != NO_ID) view.id = id
        val params = layoutParams
        if (params != null) parent.addView(view, index, params) else parent.addView(view, index)
        inflatedView = view
        return view
    }

    fun <T : View> inflateIfNeeded(creator: () -> T): T? = inflateView(creator)

    fun <T : View> obtainView(creator: () -> T): T? = inflateView(creator)

    fun <T : View> getOrCreate(creator: () -> T): T? = inflateView(creator)

    fun <T : View> inflate(creator: () -> T): T? = inflateView(creator)
}
