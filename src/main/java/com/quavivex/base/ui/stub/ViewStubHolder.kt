/*
 * Wraps a SimpleViewStub so that the view from createView is built on first access and then cached
 * by the stub.
 */
package com.quavivex.base.ui.stub

import android.content.Context
import android.view.View

/**
 * 持有占位视图，第一次取用视图时用 createView 创建并替换占位视图
 */
abstract class ViewStubHolder<T : View>(private val simpleViewStub: SimpleViewStub) {

    abstract fun createView(context: Context): View

    /**
     * 占位视图还没有父布局时为 null
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("rootViewValue")
    val rootView: T?
        get() = simpleViewStub.inflateView { createView(simpleViewStub.context) } as T?

    fun getRootView(): T? = rootView

    fun getContentView(): T? = rootView

    /**
     * Throws NullPointerException when the stub has no parent.
     */
    fun getView(): T = rootView!!
}
