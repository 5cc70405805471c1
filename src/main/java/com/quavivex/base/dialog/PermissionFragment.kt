/*
 * Headless, undimmed dialog fragment that asks for runtime permissions and reports one Boolean.
 * requestWithCallback stores the permissions and callback, then shows the fragment.
 * onActivityCreated either answers at once or calls requestPermissions for the permissions not yet
 * granted, and onRequestPermissionsResult reports the outcome. Every answer is followed by
 * dismissAllowingStateLoss.
 */
package com.quavivex.base.dialog

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quavivex.base.activity.AppContextHolder

/**
 * 权限申请类
 */
class PermissionFragment : BaseFragmentDialog() {

    private var permissions: Array<String>? = null
    private var callback: ((Boolean) -> Unit)? = null

    fun requestWithCallback(manager: FragmentManager?, permissions: Array<String>, callback: ((Boolean) -> Unit)?) {
        this.permissions = permissions
        this.callback = callback
        manager?.let {
            // The tag includes this instance's hash code, so concurrent requests don't remove each
            // other in show; with a null manager nothing is shown and the callback never fires.
            show(it, "PermissionFragment_${hashCode()}")
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        params?.dimAmount = 0f
        dialog?.window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Below API 23 permissions are granted at install time, so the result is true without
        // asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback?.invoke(true)
            dismissAllowingStateLoss()
        } else {
            val temp = ArrayList<String>()
            permissions?.forEach {
                if (ContextCompat.checkSelfPermission(AppContextHolder.context, it) != PackageManager.PERMISSION_GRANTED) {
                    temp.add(it)
                }
            }
            // Also reached when permissions is null, so an unset array counts as granted.
            if (temp.isEmpty()) {
                callback?.invoke(true)
                dismissAllowingStateLoss()
            } else {
                val newPermissions: Array<String> = temp.toTypedArray()
                requestPermissions(newPermissions, 1)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // Starts true and flips on the first denial; an empty grantResults array leaves it
            // true.
            var granted = true
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    granted = false
                    break
                }
            }
            callback?.invoke(granted)
            dismissAllowingStateLoss()
        }
    }

    companion object {

    }
}
