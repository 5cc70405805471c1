/*
 * Cancellation callback that removes both the trade listener and the close listener from
 * LifecycleEventBus when the shared coroutine is cancelled; the cause is ignored.
 */
package cn.lansarex.web.provider

import com.quavivex.base.data.LifecycleEventBus

internal class UnregisterOnCancel(
    private val onReceiveEventListener: TradeEventListener,
    private val onH5CloseEventListener: CloseEventListener,
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        LifecycleEventBus.unRegister(onReceiveEventListener)
        LifecycleEventBus.unRegister(onH5CloseEventListener)
    }
}
