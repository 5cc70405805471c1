/*
 * Shows a draggable floating button inside a host ViewGroup, with its look and behaviour taken
 * from a server config, and reports statistics about it. showDragButton stores the activity, slot
 * and container in the shared singleton, records the first-run time, removes any earlier button
 * and then requests the config. The asynchronous callback fills event, link, hideIcon, missClick
 * and imgUrl, inflates the button, wires its click listeners, reports an exposure and loads an
 * SVGA animation from imgUrl. Separately, loadZfbLaxinUrl builds an X5 web view that passes
 * navigations to ACTION_VIEW intents, and downloadBySystem queues a Wi-Fi-only download whose
 * completion receiver launches the package installer for .apk files. All state lives in fields of
 * the one instance, so each showDragButton call replaces the activity and container that later
 * callbacks use.
 */
package com.dalsalia.huyusdk

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.gson.JsonObject
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.core.HttpRetrofit
import com.dalsalia.huyusdk.core.HttpUrlManager
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper
import com.dalsalia.huyusdk.utils.AndroidUtils
import com.dalsalia.huyusdk.zfblaxin.DragView
import com.dalsalia.huyusdk.zfblaxin.X5WebView
import com.dalsalia.huyusdk.zfblaxin.ZfbLaxinConfigBean
import com.dalsalia.huyusdk.zfblaxin.ZfbLaxinStatBean

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Callback

import java.io.File
import java.net.URL

class ZfbLaxin private constructor() {

    val tag = ZfbLaxin::class.java.simpleName
    /**
     * Holds the inflated button so that the next showDragButton call can remove it from viewGroup;
     * it is assigned only in the config response callback.
     */
    var convertView : View?=null; //悬浮view控件
    /**
     * Copied from the config response along with event, hideIcon, missClick and imgUrl; it stays
     * at its initial value until the first response with a body arrives.
     */
    var link : String=""
    var imgUrl : String=""

    //拉新事件标识
    var event=0
    /**
     * When the config sets this to true, no button is inflated or added at all.
     */
    var hideIcon : Boolean=false;
    //missClick: false-禁止点击; true-允许点击
    var missClick : Boolean = false
    /**
     * viewGroup, activity and adslot keep the values from the last showDragButton call, and the
     * asynchronous callbacks and download helpers read them.
     */
    var viewGroup : ViewGroup? = null
    var activity: Activity? = null
    var adslot: ADSlot? = null

    /**
     * Replaced by a new client on every loadZfbLaxinUrl call.
     */
    var webviewClient: WebViewClient? = null
    //帮助确认单例只有一个实例
    companion object {
        /**
         * SYNCHRONIZED lazy creation makes concurrent first accesses share one instance.
         */
        val instance : ZfbLaxin by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ZfbLaxin()
        }
    }

    /**
     * 显示拉新按钮
     */
    fun showDragButton(activity: Activity, adslot: ADSlot?, viewGroup : ViewGroup) {
        // These fields are set before the request starts, so the response callback inflates into
        // this call's container and the statistics requests read this call's slot.
        this.viewGroup = viewGroup
        this.activity = activity
        this.adslot = adslot
        val mContext: Context = activity
        AndroidUtils.setApplicationContext(mContext)
        //用户是否首次启动
        isFirstAppRun()
        // A local copy lets the null check smart-cast a mutable property; only the button from an
        // earlier call is removed, and the new one is added only after the response.
        val convertView = this.convertView
        if (convertView!=null){
            //先删除
            viewGroup.removeView(convertView)
        }
        // Asynchronous, so the method returns before any button exists.
        getEvokeAliPayConfig()
    }

    fun loadZfbLaxinUrl(activity: Activity, url : String) {
        webviewClient = object : WebViewClient() {
            // Hands every URL the page navigates to over to the system as ACTION_VIEW instead of
            // loading it in the WebView; returning true tells the WebView the navigation is
            // handled.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d(tag,"load123: " + url)
                var ret = true
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(intent)
                } catch (w: ActivityNotFoundException) {
                    // 没有可处理该链接的应用时仍视为已拦截
                } catch (e: Exception) {
                    // ActivityNotFoundException keeps ret true, so a link no app can open leaves
                    // the page unchanged; any other exception returns false and the WebView loads
                    // the URL itself.
                    ret = false
                    e.printStackTrace()
                }
                return ret
            }

            override fun onPageStarted(w: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(w, url, favicon)
                Log.d(tag,"onPageStarted")
            }

            override fun onPageFinished(w: WebView?, url: String?) {
                super.onPageFinished(w, url)
                Log.d(tag,"onPageFinished")
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.d(tag,"onReceivedError:" + description)
            }
        }

        val webView = X5WebView(activity)
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        })
        webView.setWebViewClient(webviewClient)

        webView.loadUrl(url)
        // Settings are changed after loadUrl has already been called.
        val settings = webView.getSettings()
        //不显示webview缩放按钮
        settings.builtInZoomControls = false

    }


    /**
     * Reacts to DownloadManager broadcasts by looking up the download by id and, if it succeeded
     * and the file ends in .apk, starting an install intent for it.
     */
    class DownloadCompleteReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()
            // If the extra is missing, the default -1 matches no download, moveToFirst returns
            // false and nothing happens.
            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
            val cursor: Cursor? = manager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                    //检测下载状态
                    var mimeString: String? = manager.getMimeTypeForDownloadedFile(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
                    // The fallback MIME type is used only below Android N; from N on the type is
                    // fixed to the APK type.
                    if (TextUtils.isEmpty(mimeString)) mimeString = "*/*"
                    val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    when (cursor.getInt(columnIndex)) {
                        DownloadManager.STATUS_SUCCESSFUL -> //下载完成
                        {
                            // COLUMN_LOCAL_URI holds a file URI, and getPath turns it into a
                            // filesystem path for the existence check.
                            val uri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
                            val path = uri.getPath()
                            val file = File(path)
                            if (file.exists()) {
                                //自动安装apk
                                if (path!!.endsWith(".apk")) {
                                    val contentUri: Uri?
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                        contentUri = Uri.fromFile(file)
                                    } else {
                                        contentUri = FileProvider.getUriForFile(context, intent.getPackage() + ".fileprovider", file)
                                    }
                                    if (contentUri != null) {
                                        val install = Intent(Intent.ACTION_VIEW)
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                            install.setDataAndType(contentUri, mimeString)
                                        } else {
                                            install.setDataAndType(contentUri, "application/vnd.android.package-archive")
                                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        }
                                        // Required because the receiver's context is not an
                                        // Activity.
                                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(install)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Closed whether or not a row matched.
            cursor?.close()

        }
    }


    /**
     * One receiver instance, registered by downloadBySystem after each enqueue.
     */
    var mDownloadReceiver : DownloadCompleteReceiver = DownloadCompleteReceiver()

    /**
     * Queues the URL with DownloadManager into the public Downloads folder under a guessed file
     * name; the download is allowed only on Wi-Fi and never on metered networks.
     */
    private  fun downloadBySystem(url: String) {
        val request = DownloadManager.Request(Uri.parse(url))//Android提供了下载的类，DownloadManager
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)//下载过程中及完成后都在通知栏显示
        // 不允许在计费流量下下载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            request.setAllowedOverMetered(false)
        }
        // 不显示下载界面
        request.setVisibleInDownloadsUi(false)
        // The network type restriction below still limits the download to Wi-Fi.
        request.setAllowedOverRoaming(true)//是否允许漫游
        // 仅允许WiFi下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
        // 获取下载文件的文件名
        val fileName = URLUtil.guessFileName(url, null, null)
        // Environment.DIRECTORY_DOWNLOADS：下载到系统的标准Downloads路径，这个文件夹可以直接通过查看手机中的文件管理器中查看，也可以通过请求DownloadManager.Query来查询所有的下载信息，
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

        //删除之前下载的
        val file = File(getDownloadsFile()?.path + "/" + fileName)
        // The target path is built from getDownloadsFile plus the guessed name, and an existing
        // file there is deleted before enqueueing.
        if (file.exists()) {
            file.delete()
        }

        // 获取DownloadManager
        val downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // 加入下载队列
        downloadManager.enqueue(request)

        Toast.makeText(activity, "正在下载", Toast.LENGTH_SHORT).show()

        val filter = IntentFilter()
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered after enqueue; the receiver gets every completion broadcast and picks the
        // download by the id in the intent.
        activity!!.registerReceiver(mDownloadReceiver, filter)
    }

    /**
     * From N on it returns an app-private directory, which Context.getDir names with an app_
     * prefix, or null when activity is null; below N it returns the shared public Downloads
     * folder.
     */
    fun getDownloadsFile(): File? {
        val result: File?
        result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.getDir("app_download", Context.MODE_PRIVATE)
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        }
        return result
    }

    /**
     * Posts a JSON body with the registration time, app id and device identity, and builds the
     * button in the callback from the returned config.
     */
    private fun getEvokeAliPayConfig() {
        val regUrl = HttpUrlManager.getEvokeAliPayUrl()
        val jsonObj = JsonObject()
        // Reads the timestamp saved by isFirstAppRun; it is 0 if none was ever stored.
        jsonObj.addProperty("reg_time", DayPreferenceHelper.getLong("userRegisterTime",0))
        jsonObj.addProperty("app_id", adslot?.getAppId())

        // The device identity depends on API level: on API 29 or higher (for example a Q device)
        // it sends device_type 2 with the OAID, and on lower levels device_type 1 with the user
        // ID.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            jsonObj.addProperty("device_type", 2)
            jsonObj.addProperty("device_id", adslot?.getOaId())
        }  else {
            jsonObj.addProperty("device_type", 1)
            jsonObj.addProperty("device_id", adslot?.getUserID())
        }
        Log.d(tag,"into getEvokeAliPayConfig device_id:" + adslot?.getOaId())

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString())
        val repos: retrofit2.Call<ZfbLaxinConfigBean> = HttpRetrofit.RetrofitHolder.getApiManager().getEvokeAliPayConfig(regUrl, body)
        repos.enqueue(object : Callback<ZfbLaxinConfigBean> {
            override fun onResponse(call: retrofit2.Call<ZfbLaxinConfigBean>, response: retrofit2.Response<ZfbLaxinConfigBean>) {
                // The body is null for non-2xx responses, and in that case nothing is shown.
                val responseBody: ZfbLaxinConfigBean? = response.body()
                Log.d(tag,"getEvokeAliPayConfig success")
                if (responseBody != null) {
                    event = responseBody.data.event
                    link = responseBody.data.link
                    hideIcon = responseBody.data.hide_icon
                    missClick = responseBody.data.miss_click
                    imgUrl = responseBody.data.img_url

                    Log.d(tag,"link:" + link)
                    if (hideIcon == false) {
                        //挂在控件
                        convertView = LayoutInflater.from(activity).inflate(R.layout.hys_drag_button_layout, viewGroup, false)
                        val dragView = convertView?.findViewById<DragView>(R.id.hys_drag_button);
                        viewGroup?.addView(convertView)
                        dragView?.init(activity)

                        val dragButtonLayout  = convertView?.findViewById<FrameLayout>(R.id.hys_drag_button_layout)
                        // Both listeners receive the singleton itself, not the view.
                        dragButtonLayout?.setOnClickListener(DragButtonClickListener(this@ZfbLaxin))
                        //点击

                        dragView?.setOnClickListener(DragViewClickListener(this@ZfbLaxin))

                        //曝光
                        evokeAliPayStatistics(1)

                        val dragButtonLayout1  = convertView?.findViewById<FrameLayout>(R.id.hys_drag_button_layout)
                        // This must come after setOnClickListener, because setting a listener
                        // makes the view clickable; missClick false then turns clicks on the outer
                        // layout back off.
                        dragButtonLayout1?.setClickable(missClick)

                        val parser = activity?.let { SVGAParser(it) };
                        Log.d(tag,"svga imgUrl:" + imgUrl)
                        // The decode runs asynchronously; onComplete looks up the SVGA view in
                        // whatever convertView holds at that time, which may be a newer button if
                        // showDragButton ran again.
                        parser?.decodeFromURL(URL(imgUrl), object : SVGAParser.ParseCompletion {
                            override fun onError() {
                                Log.d(tag,"svga load error")
                            }

                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                Log.d(tag,"svga load success")
                                val drawable = SVGADrawable(videoItem)
                                convertView?.findViewById<SVGAImageView>(R.id.drag_button_svga)?.setImageDrawable(drawable)
                                convertView?.findViewById<SVGAImageView>(R.id.drag_button_svga)?.startAnimation()
                            }
                        })
                    }
                }

            }

            // Failure is only logged, and no button appears.
            override fun onFailure(call: retrofit2.Call<ZfbLaxinConfigBean>, t: Throwable) {
                Log.d(tag,"getEvokeAliPayConfig fail")
            }
        })
    }

    /**
     * Returns true only the first time it is read after the preference is absent, and it stores
     * the registration time in the same step; every later call returns false.
     */
    fun isFirstAppRun(): Boolean {
        val ret = DayPreferenceHelper.getBoolean("isFirstRun", true)
        if (ret == true) {
            DayPreferenceHelper.setBoolean("isFirstRun", false)
            DayPreferenceHelper.setLong("userRegisterTime", System.currentTimeMillis())
        }
        return ret
    }

    /**
     * Posts an event type (1 is used for exposure) with the app id and the same
     * API-level-dependent device identity as the config request; the response is only logged.
     */
    fun evokeAliPayStatistics(eventType : Int) {
        val regUrl = HttpUrlManager.getEvokeAliStatisticsUrl()
        val jsonObj = JsonObject()
        Log.d(tag,"into evokeAliPayStatistics:" + eventType)
        jsonObj.addProperty("type", eventType)
        jsonObj.addProperty("app_id", adslot?.getAppId())

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            jsonObj.addProperty("device_type", 2)
            jsonObj.addProperty("device_id", adslot?.getOaId())
        }  else {
            jsonObj.addProperty("device_type", 1)
            jsonObj.addProperty("device_id", adslot?.getUserID())
        }

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString())
        val repos: retrofit2.Call<ZfbLaxinStatBean> = HttpRetrofit.RetrofitHolder.getApiManager().evokeAliPayStatistics(regUrl, body)
        repos.enqueue(object : Callback<ZfbLaxinStatBean> {
            override fun onResponse(call: retrofit2.Call<ZfbLaxinStatBean>, response: retrofit2.Response<ZfbLaxinStatBean>) {
                Log.d(tag,"evokeAliPayStatistics success")
            }

            override fun onFailure(call: retrofit2.Call<ZfbLaxinStatBean>, t: Throwable) {
                Log.d(tag, "evokeAliPayStatistics fail:" + t.localizedMessage)
            }
        })
    }

    //检测存储权限
    private fun checkPermission(): Boolean {
        // Below M, storage permission is granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null activity counts as not granted.
            if (activity != null && activity?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //具备权限
                return true
            } else {
                // Shows a toast on every denied check and does not request the permission.
                Toast.makeText(activity, "没有存储权限", Toast.LENGTH_SHORT).show()
                return false
            }
        } else {
            //6.0之前,不需要运行时权限
            return true
        }
    }
}
