/*
 * A translucent, layout-free relay page that takes a link from the "data" extra, or from the
 * intent's data URI, and hands it to CheeseLink once a JsBridge.TabPage exists. A logged-in user
 * with a TabPage already in ActivityStack gets the link resolved at once. Otherwise an
 * ActivityCreatedWaiter is registered on the Application before routing to home or splash, and it
 * resolves the link when a TabPage is created. A logged-out user is sent to splash and the link is
 * not resolved here.
 */
package cn.lansarex.main.board

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.user.AppContext
import cn.lansarex.commlib.utils.JsBridge
import cn.lansarex.gates.CheeseLink
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.ext.launchInScope
import com.quavivex.base.mvp.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 处理 intent 中链接跳转的中转页面
 */
class JumpBoardActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return 0
    }

    override fun isTranslucent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 (API 26) rejects a fixed orientation on a translucent activity, so only that
        // level leaves orientation unspecified and every other level locks portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        handleIntent(intent)
    }

    /**
     * A reused instance routes the new link the same way, and a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
    }

    private fun handleIntent(intent: Intent) {
        // The extra wins, and the URI is read only when the extra is absent; if both are missing,
        // resolveLink receives a null Uri.
        var data: String? = intent.getStringExtra("data")

        if (data == null) {
            data = intent.data?.toString()
        }

        // 已登录：若页面栈中已有 TabPage，直接原地处理链接，不重走登录流程。
        if (UserManager.getInstance().isLoggedIn()) {
            // Any TabPage anywhere in the stack counts, and the scan stops at the first match.
            var lastLaunchModeActivity = false
            val list = ActivityStack.getInstance().getActivities()
            for (activity in list) {
                if (activity is JsBridge.TabPage) {
                    lastLaunchModeActivity = true
                    break
                }
            }

            if (lastLaunchModeActivity) {
                // finish() runs only after resolveLink returns, so this page stays until the link
                // is handled.
                lifecycleScope.launchInScope {
                    CheeseLink.resolveLink(data?.let { Uri.parse(it) }, "")
                    finish()
                }
                return
            } else {
                // 否则等 TabPage 创建后再处理链接
                val fromSplash = intent.getBooleanExtra("fromSplash", false)
                // The waiter is registered before navigating so it cannot miss the TabPage's
                // onActivityCreated, and it keeps this activity so it can finish it later.
                AppContext.getApplication().registerActivityLifecycleCallbacks(ActivityCreatedWaiter(data, this))
                // With fromSplash set, the route goes straight to home; otherwise splash is opened
                // again with no transition animation.
                if (fromSplash) {
                    ARouter.getInstance().build("/module_main/home/HomeActivity").navigation(this)
                } else {
                    ARouter.getInstance().build("/module_login/splashActivity")
                        .withTransition(0, 0)
                        .navigation(this)
                }
            }
        } else {
            // Logged out, this page finishes once the splash route arrives.
            ARouter.getInstance().build("/module_login/splashActivity").navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    finish()
                }
            })
        }
    }

    /**
     * Waits for a TabPage to be created, resolves the link, then finishes the host page.
     */
    class ActivityCreatedWaiter(private val data: String?, private val host: JumpBoardActivity) : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is JsBridge.TabPage) {
                // The link is resolved on the main dispatcher in GlobalScope, not tied to any
                // lifecycle, and the host is finished afterwards.
                GlobalScope.launch(context = Dispatchers.Main) {
                    CheeseLink.resolveLink(data?.let { Uri.parse(it) }, "")
                    host.finish()
                }
                // Unregistering right after the first TabPage means later TabPage creations never
                // trigger another resolve; activities that are not TabPages are ignored.
                AppContext.getApplication().unregisterActivityLifecycleCallbacks(this)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

}
