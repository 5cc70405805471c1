/*
 * Bus listener for "web_create_trade" that unregisters itself, then resumes the waiting coroutine
 * with the event data when it is a String and with null otherwise. The isActive checks skip a
 * continuation that is already resumed, for example by another listener sharing it, or cancelled.
 */
package cn.lansarex.web.provider

import com.quavivex.base.data.LifecycleEventBus
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TradeEventListener(
    private val cont: CancellableContinuation<String?>
) : LifecycleEventBus.EventListener {
    override fun onEvent(action: String, data: Any?) {
        if ("web_create_trade" == action) {
            LifecycleEventBus.unRegister(this)
            if (data is String) {
                if (cont.isActive) {
                    cont.resume(data)
                }
            } else {
                if (cont.isActive) {
                    cont.resume(null)
                }
            }
        }
    }
}
