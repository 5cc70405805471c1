/*
 * Fragment base class that inflates getLayoutId into the container without attaching it, leaving
 * the fragment manager to add the view, then calls initView once the view exists.
 */
package com.quavivex.base.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 以布局 id 建视图的 Fragment 基类，视图创建后调用 initView
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getLayoutId must name a real layout; 0 makes inflate throw.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun initView() {}
}
