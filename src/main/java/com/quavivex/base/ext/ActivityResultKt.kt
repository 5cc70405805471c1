/*
 * Starts an activity for a result from an AppCompatActivity, a Fragment, a plain Intent or an
 * ARouter Postcard, and hands the outcome to a (success, data) lambda instead of onActivityResult.
 * Each call builds a one-off contract. Its createIntent returns the captured Intent and its
 * parseResult invokes the lambda. The contract is registered in the activity result registry under
 * a time-based key and launched at once. The launcher is unregistered either when the result is
 * parsed or when the watched lifecycle reaches ON_DESTROY.
 */
package com.quavivex.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard

/**
 * The Boolean is true only when the result code equals RESULT_OK; the Intent is the returned data
 * and may be null.
 */
typealias onResultCallback = (Boolean, Intent?) -> Unit

fun AppCompatActivity.startActivityForResult(intent: Intent, callback: onResultCallback) {
    // Kept in vars so the contract and observer created below can reach the launcher assigned
    // later and clear it.
    var launcher: ActivityResultLauncher<String?>? = null
    var observer: LifecycleEventObserver? = null

    val contract = object : ActivityResultContract<String?, String>() {
        override fun createIntent(context: Context, input: String?): Intent = intent

        // The user callback runs here rather than in the registered ActivityResultCallback, which
        // only receives the empty string returned below; e.g. RESULT_CANCELED or any custom code
        // gives callback(false, data).
        override fun parseResult(resultCode: Int, intent: Intent?): String {
            callback(resultCode == Activity.RESULT_OK, intent)
            // 收到结果后注销本次注册的 launcher
            launcher?.unregister()
            launcher = null
            observer?.let { o -> lifecycle.removeObserver(o) }
            observer = null
            return ""
        }
    }
    lifecycle.let {
        if (it.currentState == Lifecycle.State.DESTROYED) {
            launcher?.unregister()
        } else {
            // Registering with a plain key ties the launcher to no lifecycle, so this observer
            // unregisters it on ON_DESTROY when no result has arrived by then.
            val o = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        launcher?.unregister()
                    }
                }
            }
            observer = o
            it.addObserver(o)
        }
    }
    // 以当前时间作为 key 注册一次性的 launcher
    launcher = activityResultRegistry.register(
        SystemClock.elapsedRealtime().toString(),
        contract,
        ::onActivityResultCallback
    )
    // The input string is ignored because createIntent always returns the captured intent.
    launcher?.launch("")
}

fun Fragment.startActivityForResult(intent: Intent, callback: onResultCallback) {
    // When the host activity is not an ActivityResultRegistryOwner, nothing is launched and the
    // callback is never invoked.
    if (activity is ActivityResultRegistryOwner) {
        val activityResultRegistryOwner = activity as ActivityResultRegistryOwner
        // The registry belongs to the activity, while the observer below watches the fragment's
        // own lifecycle, so destroying the fragment unregisters the launcher even if the activity
        // lives on.
        val activityResultRegistry = activityResultRegistryOwner.activityResultRegistry
        var launcher: ActivityResultLauncher<String?>? = null
        var observer: LifecycleEventObserver? = null

        val contract = object : ActivityResultContract<String?, String>() {
            override fun createIntent(context: Context, input: String?): Intent = intent

            override fun parseResult(resultCode: Int, intent: Intent?): String {
                callback(resultCode == Activity.RESULT_OK, intent)
                // 收到结果后注销本次注册的 launcher
                launcher?.unregister()
                launcher = null
                observer?.let { o -> lifecycle.removeObserver(o) }
                observer = null
                return ""
            }
        }
        lifecycle.let {
            if (it.currentState == Lifecycle.State.DESTROYED) {
                launcher?.unregister()
            } else {
                val o = object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.lifecycle.removeObserver(this)
                            launcher?.unregister()
                        }
                    }
                }
                observer = o
                it.addObserver(o)
            }
        }
        // 以当前时间作为 key 注册一次性的 launcher
        launcher = activityResultRegistry.register(
            SystemClock.elapsedRealtime().toString(),
            contract,
            ::onFragmentResultCallback
        )
        launcher?.launch("")
    }
}

private fun onActivityResultCallback(result: String) {

}

private fun onFragmentResultCallback(result: String) {

}

/**
 * Lets a built Intent be launched inline, e.g. Intent(ctx, X::class.java).launchForResult(this) {
 * ok, data -> ... }.
 */
fun Intent.launchForResult(activity: AppCompatActivity, callback: onResultCallback) {
    activity.startActivityForResult(this, callback)
}

//Postcard 的扩展函数：通过 ARouter 补全路由信息后，以 Intent 发出 startActivityForResult 请求，请求结果能加回调。
fun Postcard.launchPostcardForResult(activity: AppCompatActivity, callback: onResultCallback) {
    //根据路由表补全 Postcard 的目标页面等信息。
    LogisticsCenter.completion(this)
    // destination is set only by the completion call above, so the Intent must be built after it;
    // extras carries the parameters put on the Postcard.
    val intent = Intent(activity, destination)
    intent.putExtras(extras)
    activity.startActivityForResult(intent, callback)
}
