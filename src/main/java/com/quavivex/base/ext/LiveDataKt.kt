/*
 * Extensions that register lambdas or ready-made observers on a LiveData for a lifecycle owner.
 * The lambda forms wrap the block in an Observer and return it, and that Observer is the handle
 * needed to call removeObserver later.
 */
package com.quavivex.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 只把非 null 的值交给回调
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, block: (T) -> Unit): Observer<T?> {
    // The Observer is typed T? so a null pushed into a LiveData<T> is filtered out here instead of
    // reaching block.
    val observer = Observer<T?> { value -> if (value != null) block(value) }
    observe(owner, observer)
    return observer
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, block: (T) -> Unit): Observer<T> {
    val observer = Observer<T> { value -> block(value) }
    observe(owner, observer)
    return observer
}

/**
 * 一个数据源交给多个观察者
 */
fun <T> LiveData<T>.observeAll(owner: LifecycleOwner, observers: List<Observer<in T>>) {
    observers.forEach { observe(owner, it) }
}

fun <T> LiveData<T>.observeAll(owner: LifecycleOwner, vararg observers: Observer<in T>) {
    observers.forEach { observe(owner, it) }
}
