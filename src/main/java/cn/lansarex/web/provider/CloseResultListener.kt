/*
 * Bus listener for "web_close" that unregisters itself so it fires once, runs onClose, then
 * resumes the waiting coroutine with true unless that continuation is already completed or
 * cancelled.
 */
package cn.lansarex.web.provider

import com.quavivex.base.data.LifecycleEventBus
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloseResultListener(
    private val onClose: () -> Unit,
    private val cont: CancellableContinuation<Boolean>
) : LifecycleEventBus.EventListener {
    override fun onEvent(action: String, data: Any?) {
        if ("web_close" == action) {
            LifecycleEventBus.unRegister(this)
            onClose()
            if (cont.isActive) {
                cont.resume(true)
            }
        }
    }
}
