/*
 * Implements the adapter with two functions: creator builds the view for a position, and binder
 * fills it with the item and payload but not the position.
 */
package com.quavivex.base.ui.view

import android.view.View

/**
 * 采用lambda计算创建的adapter
 */
public open class LambdaGroupAdapter<T, V : View>(
    dataList: List<T>,
    private val creator: (Int) -> V,
    private val binder: (view: V, item: T, payload: Any?) -> Unit
) : GroupAdapter<T, V>(dataList) {

    override fun createView(position: Int): V {
        return creator.invoke(position)
    }

    override fun onBindView(view: V, position: Int, item: T, payload: Any?) {
        binder.invoke(view, item, payload)
    }
}
