/*
 * Cancellation callback for the coroutine awaiting a close event: it removes the given
 * CloseResultListener from LifecycleEventBus and ignores the cancellation cause.
 */
package cn.lansarex.web.provider

import com.quavivex.base.data.LifecycleEventBus

internal class CloseCancelHandler(
    private val onH5CloseEventListener: CloseResultListener
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        LifecycleEventBus.unRegister(onH5CloseEventListener)
    }
}
