/*
 * Checks a server for a newer app version, downloads the APK into the app's internal files
 * directory and hands it to the system installer. checkUpgradeWithCallback fetches and stores an
 * AppVersionModel. showUpgradeView then either offers an APK that is already present, starts a
 * silent download on Wi-Fi, or shows an upgrade dialog. RetrofitClient writes to a temporary file
 * and calls back into onStart, onProgress, onSuccess and onFailure2, which move downloadState
 * through 1, 2 and 3. On success the file is renamed to .apk, and a connectivity receiver
 * registered in init retries a failed download once Wi-Fi returns. init must run first, and a
 * version model must be set before showing views or downloading.
 */
package com.quavivex.module_upgrade_apk.provider

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import cn.lansarex.commlib.model.app.AppVersionModel
import cn.lansarex.commlib.retrofit.RetrofitClient
import cn.lansarex.gates.upgradeapk.IUpgradeApkService
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.AuthManager
import com.quavivex.module_upgrade_apk.api.AppVersionApi
import com.quavivex.module_upgrade_apk.dialog.InstallApkDialog
import com.quavivex.module_upgrade_apk.dialog.UpgradeApkDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Acts as its own download listener, so RetrofitClient reports progress and completion straight
 * into this instance, and the unqualified launch calls run on the main-thread scope below.
 */
class UpgradeApkServiceImpl : RetrofitClient.DownloadListener, IUpgradeApkService, CoroutineScope {
    //是否静默下载
    private var silentMode = false
    
    //是否等待安装
    private var installPending = false
    
    /**
     * Download phase: 0 before any download, 1 after onStart, 2 after onSuccess and 3 after
     * onFailure2. A value of 1 blocks setWifiOnly from starting a second download, and 3 lets the
     * Wi-Fi receiver retry.
     */
    private var downloadState = 0
    /**
     * Added to both counts in onProgress. startDownload resets it to 0 and always requests from
     * byte 0, so 500 of 2000 bytes is reported as 500 of 2000.
     */
    private var progressOffset = 0L
    
    /**
     * Set by a successful version check or by setAppVersion; getAppVersion and isUpgrading test
     * isInitialized because reading it earlier throws.
     */
    private lateinit var appVersionModel: AppVersionModel
    
    private lateinit var context: Context
    /**
     * Kept so onSuccess can dismiss the dialog opened by showUpgradeView.
     */
    private var upgradeDialog: UpgradeApkDialog? = null
    
    /**
     * Remembered so onSuccess can reopen showUpgradeView after a silent download.
     */
    private var activity: FragmentActivity? = null

    private var downloadListener: IUpgradeApkService.ApkDownloadListener? = null

    private var successCallback: IUpgradeApkService.UpgradeCallback? = null

    /**
     * The getter reads scope only when called, so declaring scope below it still works.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope: CoroutineScope = MainScope()

    /**
     * Extension of the partial download file; onSuccess swaps it for apk when renaming.
     */
    private val tempExtension = "ykdl"

    /**
     * Lets onSuccess unregister the receiver only once, because unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    private var receiverRegistered = false

    /**
     * Must run before any call that uses context, since context is lateinit. The receiver stays
     * registered until a download succeeds.
     */
    override fun init(context: Context) {
        this.context = context
        val intentFilter = IntentFilter().apply {
            addAction("android.net.ethernet.ETHERNET_STATE_CHANGED") // 以太网开启、关闭会广播该Action
            addAction("android.net.ethernet.STATE_CHANGE") //以太网连接、断开会广播该Action
            addAction(ConnectivityManager.CONNECTIVITY_ACTION) //网络连接(切换)会广播该Action
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION) //Wifi开启、关闭会广播该Action
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION) //Wifi连接、断开会广播该Action
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        context.registerReceiver(connectivityReceiver, intentFilter)
        receiverRegistered = true
    }

    /**
     * Runs the request in its own MainScope, separate from scope. Thrown failures are turned into
     * a Response, so a single path below handles both thrown and HTTP errors.
     */
    override fun checkUpgradeWithCallback(
        activity: FragmentActivity,
        success: IUpgradeApkService.UpgradeCallback
    ) {
        this.successCallback = success

        MainScope().launch {
            val response = try {
                val result = AppVersionApi.apiHolder.api.getAppVersion()
                // A 401 clears the stored authorization, and the response is still handled as an
                // error below.
                if (result.code() == 401) {
                    AuthManager.clearAuth()
                }
                result
            } catch (t: Exception) {
                t.printStackTrace()
                // SocketTimeoutException must stay above IOException because it is a subclass and
                // would otherwise get the generic network message.
                val errorMsg = when (t) {
                    is HttpException -> {
                        (if (t.code() == 401) "登录超时，请重新授权登录"
                        else "${t.code()} ${t.message()}")
                    }

                    is SocketTimeoutException -> {
                        "请求超时，请检查网络连接"
                    }

                    is IOException -> {
                        "请求失败，请检查网络连接"
                    }

                    is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                        "请求数据异常，请稍后再试"
                    }

                    else -> "网络异常"
                }
                // Thrown errors become a synthetic 400 response whose error body is the
                // user-facing text, so a timeout yields code 400 with the timeout message.
                Response.error(
                    400,
                    ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                )
            }

            // Only a successful response carrying an AppVersionModel stores the model; in
            // silentMode the model is stored and no view is shown.
            if (response.isSuccessful && response.body() is AppVersionModel) {
                appVersionModel = response.body() as AppVersionModel
                if (!silentMode) {
                    showUpgradeView(activity)
                }
            }

            // An empty error body gives the HTTP code with a fixed message. A body that starts
            // with a brace supplies its own code and msg fields, and any other text is used as is
            // with the HTTP code.
            val apiError =
                if (!response.isSuccessful || response.body() !is AppVersionModel) {
                    response.errorBody()?.string().let {
                        if (it.isNullOrEmpty()) {
                            Pair(response.code(), "网络错误")
                        } else {
                            if (it.startsWith("{")) {
                                try {
                                    val json = JSONObject(it)
                                    Pair(
                                        json.optInt("code"),
                                        json.optString("msg")
                                    )
                                } catch (e: Exception) {
                                    // Malformed JSON falls back to the HTTP code and the raw body
                                    // text.
                                    e.printStackTrace()
                                    Pair(response.code(), it)
                                }
                            } else {
                                Pair(response.code(), it)
                            }
                        }
                    }
                } else {
                    null
                }
            // onFinished(true) is called on this error path only; a successful check calls no
            // callback here.
            apiError?.let { (code, msg) ->
                successCallback?.onFinished(true)
                AppLogger.Log2.log("AppearanceMatchVM onFail : $code   $msg")
            }
        }
    }

    /**
     * Reads appVersionModel unchecked, so a version must already be set or this throws.
     */
    override fun checkUpgrade(activity: FragmentActivity) {
        showUpgradeView(activity)
    }

    override fun getAppVersion(): AppVersionModel? {
        return if (::appVersionModel.isInitialized) appVersionModel else null
    }

    override fun setAppVersion(model: AppVersionModel) {
        appVersionModel = model
    }

    /**
     * True once any version model is set, whether or not a download has happened.
     */
    override fun isUpgrading(): Boolean {
        return ::appVersionModel.isInitialized
    }

    /**
     * An APK named after appVersion that already exists opens the install dialog. Otherwise, on
     * Wi-Fi with no pending install, a silent download starts; in any other case the upgrade
     * dialog opens. installPending lets the silent branch run once, so the later call from
     * onSuccess reaches the existing-file branch.
     */
    override fun showUpgradeView(activity: FragmentActivity, force:Int?) {
        this.activity = activity
        val dir = getApkDirectory()
        val apkFile = File(dir, "${appVersionModel.appVersion}.apk")
        if (apkFile.exists()) {
            // 文件已存在，直接安装
            InstallApkDialog(apkFile.absolutePath,appVersionModel,force).showInActivity(activity)
            return
        }
        //确保下载目录存在
        val downloadDirectory = File(getApkDirectory())
        // Created before any download so RetrofitClient can write the temporary file there.
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs()
        }

        //检查是否连接Wi-Fi
        val hasNetwork = isWifiConnected()

        if (hasNetwork && !installPending) {
            // 连接Wi-Fi时启动静默下载
            installPending = true
            setWifiOnly(true)
            AppLogger.Log2.log("startDownload下载")
            return
        }
        this.silentMode = false
        upgradeDialog = UpgradeApkDialog(appVersionModel,force)
        upgradeDialog?.showInActivity(activity)
    }

    /**
     * Ignored while a download runs (state 1). Otherwise the download restarts from scratch, and
     * the flag decides whether onSuccess skips the direct install.
     */
    override fun setWifiOnly(wifi: Boolean) {
        if (downloadState == 1) return
        silentMode = wifi
        startDownload(appVersionModel.downloadUrl)
    }

    /**
     * Reports downloadState, values 0 to 3.
     */
    override fun getCurrentVersionCode(): Int {
        return downloadState
    }

    override fun setApkDownloadListener(listener: IUpgradeApkService.ApkDownloadListener?) {
        downloadListener = listener
    }

    override fun onStart() {
        downloadState = 1
    }

    /**
     * Runs when the temporary file is complete; the receiver is dropped because no retry is needed
     * after success.
     */
    override fun onSuccess(path: String) {
        downloadState = 2

        if (receiverRegistered) {
            context.unregisterReceiver(connectivityReceiver)
            receiverRegistered = false
        }

        val newPath = path.replace(tempExtension, "apk")
        val downloadFile = File(path)

        // Renaming turns apk/2.1.0.ykdl into apk/2.1.0.apk, the name showUpgradeView and the
        // install check look for. A failed rename reports false to the listener.
        if (downloadFile.renameTo(File(newPath))) {
            downloadListener?.onDownloadFinished(true)
            //关闭升级弹窗
            launch {
                upgradeDialog?.dismissDialog()
                // After a silent download this reopens showUpgradeView, which now finds the APK
                // and shows the install dialog; with no remembered activity the caller gets
                // onDismiss.
                if (installPending) {
                    activity?.let {
                        //有等待安装
                        showUpgradeView(it)
                    }?:successCallback?.onDismiss()
                }
            }
            // 先处理安装逻辑
            if (!silentMode && canRequestInstall()) {
                if (canRequestInstall()) {
                    //检查是否已经下载文件
                    val file = File(getApkDirectory(), "${appVersionModel.appVersion}.apk")
                    // The direct install runs only for a non-silent download and when the app may
                    // request package installs.
                    if (file.exists()) {
                        installApk(file)
                    }
                }
            }
        } else {
            downloadListener?.onDownloadFinished(false)
        }

    }

    /**
     * Forwards the byte counts with progressOffset added to both.
     */
    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        downloadListener?.onProgress(
            progressBytes + progressOffset,
            totalBytes + progressOffset
        )
    }

    override fun onFailure2(message: String?) {
        // State 3 makes the connectivity receiver retry once Wi-Fi becomes the active network.
        downloadState = 3
        downloadListener?.onDownloadFinished(false)
    }

    /**
     * 检查是否有安装权限
     */
    private fun canRequestInstall(): Boolean {
        // Before Android O no per-app install grant exists, so true is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.packageManager.canRequestPackageInstalls()
        } else {
            true
        }
    }

    /**
     * 开始下载
     */
    private fun startDownload(apkUrl: String?, activity: FragmentActivity? = null) {
        // A null URL does nothing, leaving downloadState unchanged.
        apkUrl?.let { url ->
            // 下载ApkUrl
            val dir = getApkDirectory()
            val file = File(dir, "${appVersionModel.appVersion}.$tempExtension")
            // Any earlier partial file is deleted, and the download starts at offset 0, so nothing
            // is resumed.
            if (file.exists()) {
                //删除文件
                file.delete()
            }
            progressOffset = 0L
            RetrofitClient.download(
                activity,
                url,
                0L,
                file,
                this
            )
        }
    }

    /**
     * 安装APK
     */
    private fun installApk(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // From Android N a file URI can't be shared with another app, so a FileProvider content
        // URI with read permission is used; the authority, package name plus .provider, must match
        // a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri = FileProvider.getUriForFile(
                context,
                AppContextHolder.getContext().packageName + ".provider",
                file
            )
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(intent)
    }

    /**
     * One path serves temporary files, finished APKs and the existing-file check, under the app's
     * internal filesDir.
     */
    fun getApkDirectory(): String {
        val applicationContext = AppContextHolder.getContext()
        return applicationContext.filesDir.absolutePath + "/apk"
    }

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only CONNECTIVITY_ACTION is acted on; the other registered actions reach this
            // receiver and are ignored.
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                // 获取连接管理器
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // 获取活动网络信息
                val networkInfo = connectivityManager.activeNetworkInfo

                if (networkInfo != null && networkInfo.isAvailable) {
                    when (networkInfo.type) {
                        // A switch to Wi-Fi retries only a failed download (state 3), restarting
                        // from byte 0 with the current silentMode.
                        ConnectivityManager.TYPE_WIFI -> {
                            // 网络连接切换为 Wi-Fi
                            if (downloadState == 3) {
                                // 下载失败重新下载
                                startDownload(appVersionModel.downloadUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置是否强制更新
     */
    override fun setForceUpgrade(forceUpdate: Boolean) {
        // Writes the same flag as setWifiOnly; true skips the direct install after download and
        // the upgrade view after a version check.
        silentMode = forceUpdate
    }

    /**
     * On Android R and later a missing ACCESS_NETWORK_STATE grant counts as no Wi-Fi; otherwise
     * Wi-Fi means the active network's type is TYPE_WIFI.
     */
    private fun isWifiConnected(): Boolean {
        // 检查网络状态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            ContextCompat.checkSelfPermission(
                AppContextHolder.getContext(),
                Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        val connectivityManager =
            AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }
}
