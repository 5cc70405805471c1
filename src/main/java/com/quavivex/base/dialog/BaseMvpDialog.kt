/*
 * Dialog that lazily builds its presenter from createPresenter once per instance. In onViewCreated
 * it registers the presenter as an observer of this fragment's lifecycle before calling start.
 */
package com.quavivex.base.dialog

import android.os.Bundle
import android.view.View
import com.quavivex.base.mvp.BasePresenter

/**
 * MVP对话框
 */
abstract class BaseMvpDialog<T : BasePresenter<*, *>> : BaseFragmentDialog() {

    private val presenterLazy = lazy {
        createPresenter()
    }

    abstract fun createPresenter(): T

    protected fun getPresenter(): T = presenterLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(getPresenter())
        getPresenter().start()
    }
}
