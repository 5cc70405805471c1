/*
 * Resumes a continuation with 0 or -1 depending on whether app notifications are enabled when the
 * activity comes back to the foreground after having been stopped.
 */
package cn.lansarex.gates

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quavivex.base.activity.AppContextHolder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NotificationSettingObserver(
    private val continuation: CancellableContinuation<Int>,
    private val activity: Activity
) : LifecycleEventObserver {
    // 页面进入后台后置为 true，回到前台时再检查通知权限
    private var notified = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // An ON_START before any ON_STOP is ignored; after resuming, the observer removes itself,
        // which requires activity to be a LifecycleOwner.
        if (notified && event == Lifecycle.Event.ON_START) {
            val isEnable = NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled()
            continuation.resume(if (isEnable) 0 else -1)
            (activity as LifecycleOwner).lifecycle.removeObserver(this)
        } else if (event == Lifecycle.Event.ON_STOP) {
            notified = true
        }
    }
}
