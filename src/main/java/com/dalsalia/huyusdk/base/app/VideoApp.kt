/*
 * Keeps a process-wide reference to the activity that is currently resumed by registering activity
 * lifecycle callbacks once; lastActivity is null from a pause until the next resume.
 */
package com.dalsalia.huyusdk.base.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalsalia.huyusdk.base.util.LogUtil

@SuppressLint("StaticFieldLeak")
object VideoApp {

    private var init = false
    var lastActivity: Activity? = null

    fun registerActivityLifecycleCallback(application: Application) {
        // Repeat calls return early, so only one callback set is ever registered.
        if (init)
            return
        LogUtil.d("registerActivityLifecycleCallback")
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                lastActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // Only the tracked activity clears the field, so a late pause from an older
                // activity cannot wipe a newer resumed one.
                if (lastActivity == activity) {
                    lastActivity = null
                }
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
        init = true
    }

}
