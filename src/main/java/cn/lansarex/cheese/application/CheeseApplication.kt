/*
 * Starts the application by setting up shared singletons in onCreate and then running library
 * setup at once. The agreement-dependent work either runs now on an IO coroutine or waits for an
 * initAfterAgreement call. That step fetches the OAID with a one-second limit on the main thread,
 * stores it in TokenStore and starts analytics with it as the user id. It also records whether an
 * OAID came back in mDdidSdkInitState and passes that result once to mdidListener. It then starts
 * crash reporting, chat, a nine-patch Glide decoder and push, while initDeferred stays a separate
 * step for callers.
 */
package cn.lansarex.cheese.application

import android.app.Activity
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import cn.lansarex.baseproject.application.BaseApplication
import cn.lansarex.cheese.R
import cn.lansarex.commlib.ninepatch.NinePatchDecoder
import cn.lansarex.commlib.manager.CheeseSpecialManager
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.TokenStore
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.ITrackingService
import cn.lansarex.commlib.user.AppContext
import cn.lansarex.commlib.utils.AppInfoUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.ThreadManager
import cn.lansarex.gates.push.IPushService
import cn.lansarex.baseproject.ui.webview.CheeseWebView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.bun.miitmdid.core.MdidSdkHelper
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.dalsalia.sourceanalyticssdk.ReportConfigBuilder
import com.dalsalia.sourceanalyticssdk.SourceAnalytics
import java.io.InputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

open class CheeseApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        AppLogger.log("xxxxxx progress = " + readProcessName(android.os.Process.myPid()))

        application = this
        ThreadManager.getInstance().init()
        AppContext.setApplication(this)
        initBasics()
        CheeseSpecialManager.ins().init(this)

        // Library setup runs inline, before any screen can make an image request or a web view.
        // When agreed, post-agreement setup then runs in a coroutine. Otherwise mDdidSdkInitState
        // stays false until initAfterAgreement runs.
        val isAgree = PrefsUtil.getValue(this, "isAgree", false)
        if (isAgree) {
             AppMemory.FetchFreeLoveNumJob.enable(true)
             initLibraries()
             GlobalScope.launch(Dispatchers.IO) {
                 initAfterAgreement(null)
             }
        } else {
             mDdidSdkInitState = false
             initLibraries()
        }
    }

    private fun initLibraries() {
        // On API 28 and later, a process whose name differs from the package name gets its own
        // CheeseWebView data directory suffix. The block after this one then gives WebView a
        // suffix from BaseApplication.getProcessName() in every process.
        if (isCurrentProcess(this, packageName)) {
            val processName = getCurrentProcessName(this)
            if (Build.VERSION.SDK_INT >= 28) {
                if (packageName != processName) {
                    CheeseWebView.setDataDirectorySuffix(processName)
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 28) {
            WebView.setDataDirectorySuffix(BaseApplication.getProcessName())
        }
        
        installHttpCache()
        // Glide keeps its view request under this tag id instead of the view's plain tag.
        ViewTarget.setTagId(R.id.glide_custom_view_target_tag)
        FloatingWindowManager.init(this)
        
        // Push is only initialised here and is started later in initAfterAgreement. When no
        // service is found, both calls are skipped.
        val pushService = ARouter.getInstance().navigation(IPushService::class.java)
        pushService?.init(this)
    }

    /**
     * Turns the callback SDK into a suspend call. OaidIdentifierListener resumes with the OAID,
     * and an exception from InitSdk resumes with null instead of failing.
     */
    private suspend fun getOaid(): String? = suspendCancellableCoroutine { continuation ->
        try {
             MdidSdkHelper.InitSdk(applicationContext, true, OaidIdentifierListener(continuation))
        } catch (e: Exception) {
             e.printStackTrace()
             continuation.resume(null)
        }
    }

    fun initAfterAgreement(mainActivity: Activity?) {
        ARouter.getInstance().navigation(ITrackingService::class.java).trackActivity(this, mainActivity)
        
        // Fetch OAID
        GlobalScope.launch(Dispatchers.Main) {
             // If the SDK has not answered within 1000 ms, the wait is cancelled and oaid is null.
             // The token then becomes an empty string and mDdidSdkInitState ends up false.
             val oaid = withTimeoutOrNull(1000L) {
                  getOaid()
             }
             TokenStore.getInstance().setToken(oaid ?: "")
             
             // Init Analytics logic (Track First Open)
             initAnalytics()
             
             // Update mDdidSdkInitState flag
             mDdidSdkInitState = !oaid.isNullOrEmpty()
             // The listener is called once with the result and then cleared, so it is not notified
             // twice.
             mdidListener?.let {
                 it.onResult(mDdidSdkInitState)
                 mdidListener = null
             }
        }

        initCrashReport()
        initChatService()
        
        // Glide Decoder
        Glide.get(this).registry
            .append(InputStream::class.java, NinePatchDrawable::class.java, NinePatchDecoder())
        
        val pushService = ARouter.getInstance().navigation(IPushService::class.java)
        pushService?.start()
    }
    
    fun initDeferred() {
        initPlugins()
        initServices()
        initTbs()
        initNoop()
    }
    
    private fun initNoop() {
    }

    /**
     * Runs only after the token is stored, because the analytics user id is read from TokenStore.
     */
    private fun initAnalytics() {
        val config = ReportConfigBuilder(99901)
        config.setDebugMode(false).enableCompression()
        val channel = AppInfoUtils.getChannelParts(this)
        // Key and secret come from the first two channel parts; a missing part becomes an empty
        // string.
        val appKey = channel.getOrNull(0) ?: ""
        val appSecret = channel.getOrNull(1) ?: ""
        config.setAppKeyAndSecret(appKey, appSecret)
        
        SourceAnalytics.init(this, config)
        
        // UUID Logic
        val uuid = SourceAnalytics.getInstance().uuid
        SourceAnalytics.getInstance().userId = TokenStore.getInstance().getToken()
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            SourceAnalytics.getInstance().userTracker.setUserId(UserManager.getInstance().getUserId())
        }
        // isFirst defaults to true, so only a run with no stored flag tracks first open and saves
        // the analytics uuid; later runs skip this.
        val isFirst = PrefsUtil.getValue(this, "isFirst", true)
        if (isFirst) {
            SourceAnalytics.getInstance().trackFirstOpen()
            PrefsUtil.putValue(this, "isFirst", false)
            PrefsUtil.putValue(this, "uuId", uuid)
        }
    }

}
