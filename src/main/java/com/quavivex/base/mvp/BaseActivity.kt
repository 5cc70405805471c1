/*
 * Activity base class that registers itself in ActivityStack on creation and removes itself on
 * finish and on destroy. onCreate runs in a fixed order: stack registration, optional transparent
 * window, content view, then initView and initData. Subclasses can therefore find views in
 * initView and load data in initData.
 */
package com.quavivex.base.mvp

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quavivex.base.activity.ActivityStack

/**
 * 以布局 id 建页面的 Activity 基类：setContentView(getLayoutId()) 后调用 initView、initData
 *
 * getLayoutId 返回 0 时不设置内容视图。本类是点击监听者，bindClickListeners 绑定的 View 点击时回调 onClick。
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().addActivity(this)
        if (isTranslucent()) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val layoutId = getLayoutId()
        // With getLayoutId returning 0 no content view is set, so initView must build or set one
        // itself.
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        initView()
        initData()
    }

    open fun initView() {}

    open fun initData() {}

    /**
     * 为 true 时窗口背景透明
     */
    open fun isTranslucent(): Boolean = false

    /**
     * false 时忽略返回键
     */
    open fun isBackEnabled(): Boolean = true

    fun bindClickListeners(vararg views: View?) {
        views.forEach { it?.setOnClickListener(this) }
    }

    override fun onClick(view: View?) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!isBackEnabled()) return
        super.onBackPressed()
    }

    /** ActivityStack.finishAll waits for each finish() to take its activity off the stack. */
    override fun finish() {
        super.finish()
        ActivityStack.getInstance().removeActivity(this)
    }

    override fun onDestroy() {
        ActivityStack.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
