package com.dalsalia.huyusdk.bean

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.dalsalia.huyusdk.picasso.PicassoProvider

import java.io.Serializable

/**
 * Captures the Wi-Fi name and proxy state once, when constructed. toString serializes the object
 * to JSON with Gson and returns "" if that gives null.
 */
class ZhiKeExtra : Serializable {
    @JvmField
    var ssid: String
    @JvmField
    var isProxy: Boolean

    init {
        val mContext = PicassoProvider.context
        // The values reflect the moment the object is created, not when they are later read.
        ssid = getSSID(mContext)
        isProxy = isProxy()
    }

    override fun toString(): String {
        val json = Gson().toJson(this)
        return if (json != null) {
            json
        } else {
            ""
        }
    }

    private fun getSSID(context: Context): String {
        var wifiName = ""
        try {
            // API levels up to 26 and level 28 read the SSID from WifiManager. Level 27 reads it
            // from the active network's extra info. Any other level goes straight to the
            // saved-configuration lookup below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) { // android 8.0及以下，及 android 9
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                var wifiInfo: WifiInfo? = null
                wifiInfo = wifiManager?.connectionInfo
                if (Build.VERSION.SDK_INT < 19) {
                    wifiName=wifiInfo?.ssid ?: return wifiName
                } else {
                    // From API 19 on, the surrounding quotes are stripped; below that the raw SSID
                    // is kept.
                    wifiName=wifiInfo?.ssid?.replace("\"", "") ?: return wifiName
                }
                return wifiName
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) { // android 8.1
                val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                connManager?.let {
                    val networkInfo = it.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        wifiName= networkInfo.extraInfo?.replace("\"", "") ?: return wifiName
                        return wifiName
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception falls through to the saved-configuration lookup instead of failing
            // construction.
            Log.w(TAG, "getDevice: $e")
        }
        // 回退：在已保存的网络配置中查找当前连接的网络
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        if (wifiManager != null) {
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                for (nci in wifiManager.configuredNetworks.orEmpty()) {
                    if (nci.networkId == wifiInfo.networkId) {
                        // The saved SSID is returned as stored, so its quotes are not stripped
                        // here.
                        return nci.SSID
                    }
                }
            }
        }
        return wifiName
    }

    private fun isProxy(): Boolean {
        val proxyHost = System.getProperty("http.proxyHost")
        val proxyPort = System.getProperty("http.proxyPort")
        // True only when both the host and the port properties are non-empty.
        return !(TextUtils.isEmpty(proxyHost) || TextUtils.isEmpty(proxyPort))
    }

    companion object {
        val TAG: String = ZhiKeExtra::class.java.simpleName ?: ""
    }
}
