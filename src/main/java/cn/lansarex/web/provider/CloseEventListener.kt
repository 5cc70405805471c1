/*
 * Bus listener for "web_close" that unregisters itself so it fires once, runs onClose, and resumes
 * the waiting coroutine with null unless that continuation is already resumed or cancelled.
 */
package cn.lansarex.web.provider

import com.quavivex.base.data.LifecycleEventBus
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloseEventListener(
    private val onClose: () -> Unit,
    private val cont: CancellableContinuation<String?>
) : LifecycleEventBus.EventListener {
    override fun onEvent(action: String, data: Any?) {
        if ("web_close" == action) {
            LifecycleEventBus.unRegister(this)
            onClose()
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }
}
