package com.quavivex.base.mvp

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * MVP 的 Presenter：V 为视图，M 为数据层。作为宿主的生命周期观察者登记，start 在视图就绪后调用。
 */
abstract class BasePresenter<V, M> : DefaultLifecycleObserver {

    open fun start() {}
}
