package com.dalsalia.huyusdk.bean

import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.ViewGroup

import com.google.gson.JsonObject
import com.dalsalia.huyusdk.activity.TransparentWebViewActivity
import com.dalsalia.huyusdk.activity.WebViewActivity
import com.dalsalia.huyusdk.utils.AndroidUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.Serializable
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Locale

/**
 * The string ids are parsed to Int in init. Null, empty or unparseable input leaves the field at
 * 0.
 */
class ZhiKeRequest(appId: String?, key: String, gameId: String?, packageName: String, mid: String?, adType: Int, sid: Int, userId: String?) :
    Serializable {
    var appId = 0
    var gameId = 0
    var packageName: String
    var mid = 0
    var adType: Int
    var sid: Int
    var sdkVersion: String
    var sdkType: Int
    var system: Int
    var systemVersion: String?
    var deviceType: String? = null
    var userId = 0
    var deviceId: String? = null
    var networkType = 0
    var key: String
    var location: Location? = null
    private val extra: ZhiKeExtra
    @JvmField
    var reqTime: Long = 0
    @JvmField
    var resTime: Long = 0
    /**
     * Both timestamps start at 0, so the difference means something only once both have been
     * assigned.
     */
    val duration: Long
        get() = resTime - reqTime

    override fun toString(): String {
        return ("ZhiKeRequest{" + "appId=" + appId + ", gameId=" + gameId + ", packageName='" + packageName + '\''.toString() + ", mid=" + mid + ", adType="
                + adType + ", sid=" + sid + ", sdkVersion='" + sdkVersion + '\''.toString() + ", sdkType=" + sdkType + ", system=" + system
                + ", systemVersion='" + systemVersion + '\''.toString() + ", deviceType='" + deviceType + '\''.toString() + ", userId=" + userId
                + ", deviceId='" + deviceId + '\''.toString() + ", networkType=" + networkType + ", location=" + location + ", extra=" + extra + ", key='" + key
                + '\''.toString() + '}'.toString())
    }

    /**
     * Returns "" when the device ID is null or a SecurityException is thrown.
     */
    val imei: String
        get() {
            try {
                val mTelephonyManager = AndroidUtils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                return if (mTelephonyManager != null) {
                    mTelephonyManager.deviceId ?: ""
                } else {
                    ""
                }
            } catch (e: SecurityException) {
            }
            return ""
        }
    /**
     * Returns "" when the SIM serial is null or a SecurityException is thrown.
     */
    val sn: String
        get() {
            try {
                val mTelephonyManager = AndroidUtils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                return if (mTelephonyManager != null) {
                    mTelephonyManager.simSerialNumber ?: ""
                } else {
                    ""
                }
            } catch (e: SecurityException) {
            }
            return ""
        }
    private val locationInfo: Unit
        private get() {
            val mlocationManager = AndroidUtils.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = mlocationManager.allProviders
            val location = Location()
            if (providers == null || providers.size == 0) {
                location.lng = "116.40"
                location.lat = "39.90"
                return
            }
            val mLocation = mlocationManager.getLastKnownLocation(providers[0])
            location.lng = mLocation!!.longitude.toString() + ""
            location.lat = mLocation.latitude.toString() + ""
        }

    /**
     * Besides building the body, this overwrites deviceType, deviceId and networkType on this
     * object, so toString afterwards shows the values that were sent.
     */
    fun generateRequestBody(): JsonObject {
        val requestBody = JsonObject()
        requestBody.addProperty("appId", appId)
        requestBody.addProperty("gameId", gameId)
        requestBody.addProperty("packageName", packageName)
        requestBody.addProperty("mid", mid)
        requestBody.addProperty("adType", adType)
        requestBody.addProperty("sid", sid)
        requestBody.addProperty("sdkVersion", sdkVersion)
        requestBody.addProperty("sdkType", sdkType)
        requestBody.addProperty("system", system)
        requestBody.addProperty("systemVersion", systemVersion)
        deviceType = getModel()
        requestBody.addProperty("deviceType", deviceType)
        requestBody.addProperty("userId", userId)
        // Format is imei:sn:mac, and the colons stay even when parts are empty. For example, with
        // no phone permission on API 24+ and no wlan0, the result is "::02:00:00:00:00:00".
        deviceId = imei + ":" + sn + ":" + Companion.getMac(AndroidUtils.getApplicationContext())
        requestBody.addProperty("deviceId", deviceId)
        // netWorkType is a companion var shared by every instance, so this copies whatever value
        // was last stored there.
        networkType = netWorkType
        requestBody.addProperty("networkType", networkType)
        requestBody.addProperty("key", key)
        val mLocation = JsonObject()
        mLocation.addProperty("ip", getIpAddress(AndroidUtils.getApplicationContext()))
        // Any failure, including a missing location permission, sends empty lng and lat instead of
        // aborting the body.
        try {
            val mlocationManager = AndroidUtils.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = mlocationManager.allProviders
            if (providers == null || providers.size == 0) {
                mLocation.addProperty("lng", "")
                mLocation.addProperty("lat", "")
            } else {
                // Only the first non-passive provider in the list is consulted. If it has no
                // last-known fix, lng and lat are sent empty.
                val location = mlocationManager.getLastKnownLocation(providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER } ?: providers[0])
                if (location != null) {
                    mLocation.addProperty("lng", location.longitude.toString() + "")
                    mLocation.addProperty("lat", location.latitude.toString() + "")
                } else {
                    mLocation.addProperty("lng", "")
                    mLocation.addProperty("lat", "")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mLocation.addProperty("lng", "")
            mLocation.addProperty("lat", "")
        }
        requestBody.add("location", mLocation)
        val extraInfoJO = JsonObject()
        extraInfoJO.addProperty("ssid", extra.ssid)
        extraInfoJO.addProperty("isProxy", extra.isProxy)
        requestBody.add("extraInfo", extraInfoJO)
        return requestBody
    }

    fun onClicked(view: ViewGroup, zhiKeResult: ZhiKeResult) {
        // clkType 0 opens the regular WebView and 1 the transparent one; any other value does
        // nothing.
        if (zhiKeResult.clkType == 0) {
            WebViewActivity.openWebviewActivity(view.context, zhiKeResult.clkUrl)
        } else if (zhiKeResult.clkType == 1) {
            TransparentWebViewActivity.openWebviewActivity(view.context, zhiKeResult.clkUrl)
        }
    }

    inner class Location : Serializable {
        var lng: String? = null
        var lat: String? = null
        var ip: String? = null
        override fun toString(): String {
            return "Location{" + "ip='" + ip + '\''.toString() + ", lng='" + lng + '\''.toString() + ", lat='" + lat + '\''.toString() + '}'.toString()
        }
    }

    companion object {
        const val OPEN_WEBVIEW = 0
        const val DOWNLOAD = 1

        //ad type
        const val SPLASH = 1
        const val BANNER = 2
        const val REWARD_VIDEO = 3
        const val FEED = 4
        const val INTERSTITIAL = 5

        //zhike sid
        const val ZHIKE_SPLASH_SID = 119
        const val ZHIKE_VIDEO_SID = 121
        const val ZHIKE_NEWSFEED_SID = 125
        const val ZHIKE_INTERSTITIAL_SID = 127
        const val ZHIKE_BANNER_SID = 123
        /**
         * Holds one of the codes 1 to 6 listed below.
         */
        var netWorkType = 0

        //网络类型：1：WIFI、2：5G、3：4G、4：3G、5：2G、6：以太网
        var WIFI = 1
        var Net5G = 2
        var Net4G = 3
        var Net3G = 4
        var Net2G = 5
        var ETHERNET = 6

        fun getModel(): String {
            val result = Build.MODEL
            return result ?: ""
        }

        fun getIpAddress(context: Context): String? {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return if (wifiManager.isWifiEnabled) {
                val info = wifiManager.connectionInfo
                val ipAddress = info.ipAddress
                if (ipAddress != 0) intToIp(ipAddress) else this.ipAddress
            } else {
                ipAddress
            }
        }

        private fun intToIp(i: Int): String {
            return (i and 0xFF).toString() + "." +
                    (i shr 8 and 0xFF) + "." +
                    (i shr 16 and 0xFF) + "." +
                    (i shr 24 and 0xFF)
        }

        private val ipAddress: String?
            private get() {
                try {
                    val enNetI = NetworkInterface
                        .getNetworkInterfaces()
                    while (enNetI.hasMoreElements()) {
                        val netI = enNetI
                            .nextElement()
                        val enumIpAddr = netI
                            .getInetAddresses()
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement()
                            // The first match wins. It may be an IPv6 address, since only loopback
                            // and link-local addresses are skipped.
                            if (!inetAddress.isLoopbackAddress()
                                && !inetAddress.isLinkLocalAddress()
                            ) {
                                return inetAddress.getHostAddress()
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
                return null
            }

        fun getMac(context: Context?): String? {
            var mac: String? = null
            // The source depends on the API level: WifiManager below 23, the sysfs file at exactly
            // 23, and the wlan0 interface from 24 on.
            mac = if (Build.VERSION.SDK_INT < 23) {
                getMacDefault(context)
            } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
                macAddress
            } else if (Build.VERSION.SDK_INT >= 24) {
                macFromHardware
            } else {
                "02:00:00:00:00:00"
            }
            return mac
        }

        private fun getMacDefault(context: Context?): String? {
            var mac = "02:00:00:00:00:00"
            if (context == null) {
                return mac
            }
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wm != null) {
                var wi: WifiInfo? = null
                try {
                    wi = wm.connectionInfo
                } catch (e: Exception) {
                }
                // A null connection info returns null rather than the fallback string.
                if (wi == null) {
                    return null
                }
                mac = wi.macAddress
                if (!TextUtils.isEmpty(mac)) {
                    // Locale.ENGLISH keeps the upper-casing independent of the device locale.
                    mac = mac.toUpperCase(Locale.ENGLISH)
                }
            }
            return mac
        }

        private val macAddress: String
            private get() {
                var mac = "02:00:00:00:00:00"
                try {
                    val macPath = File("/sys/class/net/wlan0/address")
                    // Only the first line is read. On an IOException the fallback string is kept.
                    mac = BufferedReader(FileReader(macPath)).use { it.readLine() }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return mac
            }

        private val macFromHardware: String
            private get() {
                try {
                    val macList = Collections.list(NetworkInterface.getNetworkInterfaces())
                    for (ni in macList) {
                        if (ni.name.equals("wlan0", ignoreCase = true)) {
                            // An interface with no hardware address returns "" rather than the
                            // fallback string.
                            val macBytes = ni.hardwareAddress ?: return ""
                            val builder = StringBuilder()
                            for (b in macBytes) {
                                // Each byte becomes two uppercase hex digits and a colon, and the
                                // trailing colon is removed below. For example, bytes 0x0A and
                                // 0x1B give "0A:1B".
                                builder.append(String.format("%02X:", b))
                            }
                            if (builder.length > 0) {
                                builder.deleteCharAt(builder.length - 1)
                            }
                            return builder.toString()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Returned when no interface is named wlan0 or when enumeration throws.
                return "02:00:00:00:00:00"
            }
    }

    init {
        // These fixed values are sent unchanged in every request body.
        sdkVersion = "59"
        sdkType = 1
        system = 1
        systemVersion = Build.VERSION.RELEASE
        if (TextUtils.isEmpty(appId)) {
            this.appId = 0
        } else {
            try {
                this.appId = appId!!.toInt()
            } catch (ignored: Exception) {
            }
        }
        this.key = key
        if (TextUtils.isEmpty(gameId)) {
            this.gameId = 0
        } else {
            try {
                this.gameId = gameId!!.toInt()
            } catch (ignored: Exception) {
            }
        }
        this.packageName = packageName
        if (TextUtils.isEmpty(mid)) {
            this.mid = 0
        } else {
            try {
                this.mid = mid!!.toInt()
            } catch (ignored: Exception) {
            }
        }
        this.adType = adType
        this.sid = sid
        if (TextUtils.isEmpty(userId)) {
            this.userId = 0
        } else {
            try {
                this.userId = userId!!.toInt()
            } catch (ignored: Exception) {
            }
        }
        // Built last, so the SSID and proxy state are captured when the request is constructed.
        extra = ZhiKeExtra()
    }

}
