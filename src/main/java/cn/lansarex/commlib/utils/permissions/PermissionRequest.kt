/*
 * Puts a prompt dialog in front of runtime permission requests and reports one granted-or-not
 * result. Every entry point ends in requestPermissionsWithRationale. It asks the system through
 * PermissionFragment only after a grant tap, and compares rationale state before and after to
 * decide on a settings hint.
 */
package cn.lansarex.commlib.utils.permissions

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quavivex.base.core.utils.isNotNullOrEmpty
import com.quavivex.base.dialog.PermissionFragment
import com.quavivex.base.ext.showToast
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * @Description 权限申请
 */
fun Fragment.requestPermissions(
    permissions: Array<String>,
    callback: (Boolean) -> Unit
) {
    // With no attached activity nothing is requested and the callback never fires.
    this.activity?.requestPermissionsWithRationale(permissions.copyOf(), callback)
}


/**
 * Suspends until the callback fires and resumes with its value. An empty array resumes with true
 * immediately.
 */
suspend fun FragmentActivity.awaitPermissions(permissions: Array<String>) =
    suspendCancellableCoroutine<Boolean> { continuation ->
        requestPermissionsWithRationale(permissions.copyOf()) {
            continuation.resume(it)
        }
    }

fun FragmentActivity.requestPermissionsWithRationale(
    permissions: Array<String>,
    callback: (Boolean) -> Unit,
) {
    if (permissions.isNotNullOrEmpty()) {
        // Stays true only when no permission currently wants a rationale. The loop stops at the
        // first one that does.
        var beforeRequestAllDeny = true
        for (p in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                beforeRequestAllDeny = false
                break
            }
        }
        // The dialog's onClick is a no-op. The flow continues in the dismiss listener, which reads
        // the grant flag.
        val dialog = PermissionPromptDialog(permissions) {}
        dialog.setOnDismissListener {
            if (dialog.getClickListener) {
                val permissionFragment = PermissionFragment()
                permissionFragment.requestWithCallback(supportFragmentManager, permissions) {
                    if (it) {
                        callback.invoke(true)
                    } else {
                        var afterRequestAllDeny = true
                        for (p in permissions) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                                afterRequestAllDeny = false
                                break
                            }
                        }
                        // For example, if any single permission wanted a rationale before the
                        // request, the toast is suppressed.
                        if (beforeRequestAllDeny && afterRequestAllDeny) {
                            showToast("权限获取失败，请到设置页授予所需权限")
                        }
                        callback.invoke(false)
                    }
                }
            } else {
                // Closing without a grant tap reports false and makes no system request.
                callback.invoke(false)
            }
        }
        dialog.showInActivity(this)
    } else {
        callback.invoke(true)
    }
}
