/*
 * Builds the JSON body of an ad request from four fixed credentials plus device, network and
 * location details that are read fresh from the Android system on each call. The companion object
 * gathers each detail, such as hardware identifiers, screen size, carrier name, IP and MAC
 * address, and each lookup falls back to an empty, null or fixed value when it fails.
 * generateRequestBody pulls these through the companion members and nests them under "device",
 * "network" and "geo" objects. The nested holder classes are not used on that path.
 */
package com.dalsalia.huyusdk.bean

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.webkit.WebView
import com.google.gson.JsonObject
import com.dalsalia.huyusdk.utils.AndroidUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Locale

/**
 * Holds the identifiers of one ad request. The constructor must be called with the four required
 * strings before generateRequestBody is called.
 */
class ApiRequest {
    var channelType: Int = 0
    var adPositionId: String? = null //广告位id
    var osType: Int = 0 // 操作系统类型:  1：android
    var osVersion: String? = null//操作系统版本号
    var device: Device? = null
    var network: Network? = null
    var adToken: String// 密钥
    /**
     * Sent under the "adPositionId" key by generateRequestBody.
     */
    var adId: String
    var adAppId: String
    var appVersion: String? = null//app的版本号
    var geo: Geo? = null
    var appPackageName: String// App包名

    /**
     * Each call queries the system again, so two bodies built moments apart can differ in IP,
     * location or identifiers. The keys of the three nested objects are written in a fixed order,
     * and only "geo" depends on runtime branches.
     */
    fun generateRequestBody(): JsonObject {
        val requestBody = JsonObject()
        // Written as the literal 1 rather than from the osType field, and appVersion below is
        // likewise a literal.
        requestBody.addProperty("osType", 1)
        requestBody.addProperty("adPositionId", adId)
        requestBody.addProperty("adAppId", adAppId)
        requestBody.addProperty("adToken", adToken)
        requestBody.addProperty("appVersion", 59)
        requestBody.addProperty("appPackageName", appPackageName)
        // Qualified with Companion because the instance property osVersion has the same name and
        // would otherwise be read instead.
        requestBody.addProperty("osVersion", Companion.osVersion)
        val device = JsonObject()
        device.addProperty("imei", getIMEI(0))
        device.addProperty("androidId", androidId)
        device.addProperty("deviceType", 1)
        device.addProperty("provider", provider)
        device.addProperty("model", model)
        device.addProperty("screenWidth", width)
        device.addProperty("screenHeight", height)
        requestBody.add("device", device)
        val network = JsonObject()
        network.addProperty("networkType", networkType)
        network.addProperty("networkCarrierName", cellularOperatorType)
        network.addProperty("clientIp", getIpAddress(AndroidUtils.getApplicationContext()))
        network.addProperty("userAgent", AndroidUtils.getUserAgent())
        network.addProperty("mac", getMac(AndroidUtils.getApplicationContext()))
        requestBody.add("network", network)
        val geo = JsonObject()
        try {
            val locationManager = AndroidUtils.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = locationManager.allProviders
            if (providers.size != 0) {
                // Skips the passive provider when any other exists. For example,
                // ["passive","gps","network"] gives "gps" and sourceType 2, while ["passive"]
                // alone falls back to "passive" and sourceType 0.
                val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER } ?: providers[0]
                if (provider == "gps") {
                    geo.addProperty("sourceType", 2)
                } else if (provider == "network") {
                    geo.addProperty("sourceType", 1)
                } else {
                    geo.addProperty("sourceType", 0)
                }
                // A null last-known location throws on the !! here. Control then jumps to the
                // catch, so sourceType stays written but the other location keys below are not.
                @SuppressLint("MissingPermission") val location = locationManager.getLastKnownLocation(provider)!!
                geo.addProperty("lng", location.longitude.toString() + "")
                geo.addProperty("lat", location.latitude.toString() + "")
                geo.addProperty("locationAccuracy", location.accuracy.toString() + "")
                geo.addProperty("locationTime", location.time.toString() + "")
            } else {
                // With no providers at all, fixed coordinates are sent with accuracy 0 and the
                // current time as the fix time.
                geo.addProperty("sourceType", 0)
                geo.addProperty("lng", "116.40")
                geo.addProperty("lat", "39.90")
                geo.addProperty("locationAccuracy", 0)
                geo.addProperty("locationTime", System.currentTimeMillis())
            }
            requestBody.add("geo", geo)
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure, including a missing service or a null location, geo gets only these
            // two fixed coordinates and no accuracy or time.
            geo.addProperty("lng", "116.40")
            geo.addProperty("lat", "39.90")
            requestBody.add("geo", geo)
        }
        return requestBody
    }

    /**
     * Only these four properties are set here. Every other property keeps its null or 0 default
     * until assigned.
     */
    constructor(adId: String, adAppId: String, adToken: String, appPackageName: String) {
        this.adId = adId
        this.adAppId = adAppId
        this.adToken = adToken
        this.appPackageName = appPackageName
    }

    /**
     * Plain holder. generateRequestBody builds its JSON directly and never reads this class or the
     * other nested holders.
     */
    class Device {
        var imei: String? = null
        var androidId: String? = null
        var androidAdId: String? = null
        var deviceType: String? = null
        var provider: String? = null
        var model: String? = null
        var screenWidth = 0
        var screenHeight = 0
        var screenDpi = 0
        var screenOrientation = 0
    }

    class Network {
        var networkType = 0
        var networkCarrier = 0
        var networkCarrierName: String? = null
        var cid: String? = null
        var lac: String? = null
        var iso: String? = null
        var mcc: String? = null
        var mnc: String? = null
        var clientIp: String? = null
        var sourceIp: String? = null
        var userAgent: String? = null
        var adRequestWifiList: List<WifiInfo>? = null
    }

    class WifiInfo {
        var mac: String? = null
        var ssid: String? = null
    }

    class Geo {
        var sourceType = 0
        var lng: String? = null
        var lat: String? = null
        var locationTime: Long = 0
        var locationAccuracy = 0f
    }

    companion object {
        /**
         * Network type codes. The networkType getter always returns 0, which equals UNKNOWN.
         */
        var UNKNOWN = 0
        var WIFI = 1
        var Net2G = 2
        var Net3G = 3
        var Net4G = 4
        var Net5G = 5
        var ETHERNET = 6

        @SuppressLint("HardwareIds")
        fun getIMEI(slotId: Int): String? {
            var deviceId = ""
            try {
                val telephonyManager: TelephonyManager = AndroidUtils.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val method = telephonyManager.javaClass.getMethod("getImei", Int::class.java)
                deviceId = method.invoke(telephonyManager, slotId) as String
            } catch (e: Exception) {
            }
            return deviceId
        }

        //androidId
        @get:SuppressLint("HardwareIds")
        val androidId: String?
            get() = Settings.Secure.getString(AndroidUtils.getApplicationContext().contentResolver, "android_id") ?: ""

        //手机型号-厂商
        val provider: String?
            get() = Build.BRAND ?: ""

        //手机型号
        val model: String?
            get() = Build.MODEL ?: ""

        //os版本
        val osVersion: String?
            get() = Build.VERSION.RELEASE ?: ""

        //设备分辨率：宽
        val width: Int
            get() = AndroidUtils.getApplicationContext().getResources().displayMetrics.widthPixels

        //设备分辨率：高
        val height: Int
            get() = AndroidUtils.getApplicationContext().getResources().displayMetrics.heightPixels

        //运营商类型
        val cellularOperatorType: String
            get() {
                // Returns "" unless a SIM operator is present and mobile data reads as enabled.
                // The operator code is then matched against three fixed groups, and an unmatched
                // code also leaves "".
                var cellularOperatorType = ""
                if (!hasSim(AndroidUtils.getApplicationContext())) {
                    return ""
                }
                if (!isMobileDataEnabled(AndroidUtils.getApplicationContext())) {
                    return ""
                }
                val telephonyManager = AndroidUtils.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val mnc = telephonyManager.simOperator
                if (mnc == "46001" || mnc == "46006" || mnc == "46009") {
                    cellularOperatorType = "联通" //联通
                } else if (mnc == "46000" || mnc == "46002" || mnc == "46004" || mnc == "46007") {
                    cellularOperatorType = "移动" //移动
                } else if (mnc == "46003" || mnc == "46005" || mnc == "46011") {
                    cellularOperatorType = "电信" //电信
                }
                return cellularOperatorType
            }

        //判断移动网络是否打开
        fun isMobileDataEnabled(context: Context): Boolean {
            var isOpen = false
            try {
                val cmClass = ConnectivityManager::class.java
                val method = cmClass.getDeclaredMethod("getMobileDataEnabled")
                method.isAccessible = true
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                isOpen = method.invoke(cm) as Boolean
            } catch (throwable: Throwable) {
            }
            return isOpen
        }

        @SuppressLint("MissingPermission")
        private fun hasSim(context: Context): Boolean {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return !TextUtils.isEmpty(telephonyManager.simOperator)
        }

        //获取UserAgent
        val userAgent: String
            get() = WebView(AndroidUtils.getApplicationContext()).getSettings().getUserAgentString()

        //网络类型
        val networkType: Int
            get() = 0

        //IP地址
        fun getIpAddress(context: Context): String? {
            val info = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return if (info.isWifiEnabled) {
                val wifiInfo = info.connectionInfo
                if (wifiInfo.ipAddress != 0) intToIp(wifiInfo.ipAddress) else ipAddress
            } else {
                ipAddress
            }
        }

        private fun intToIp(i: Int): String {
            return ((i and 0xFF).toString() + "." + (i shr 8 and 0xFF)
                    + "." + (i shr 16 and 0xFF)
                    + "." + (i shr 24 and 0xFF))
        }

        /**
         * Returns the first address that is neither loopback nor link-local, in interface
         * enumeration order, and this may be an IPv6 address. It returns null when none is found
         * or the enumeration throws SocketException.
         */
        private val ipAddress: String?
            private get() {
                try {
                    val enNetI = NetworkInterface.getNetworkInterfaces()
                    while (enNetI.hasMoreElements()) {
                        val netI = enNetI.nextElement()
                        val enumIpAdd = netI.inetAddresses
                        while (enumIpAdd.hasMoreElements()) {
                            val inetAddress = enumIpAdd.nextElement()
                            if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                                //返回找到的地址
                                return inetAddress.hostAddress
                            }
                        }
                    }
                } catch (ex: SocketException) {
                    ex.printStackTrace()
                }
                return null
            }

        /*
     * 检测mac
     */
        fun getMac(context: Context?): String? {
            var mac: String? = ""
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

        //android6.0以下获取mac地址
        private fun getMacDefault(context: Context?): String? {
            // Fixed fallback returned when there is no context.
            var mac = "02:00:00:00:00:00"
            if (context == null) {
                return mac
            }
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager ?: return mac
            var info: android.net.wifi.WifiInfo? = null
            try {
                info = wifi.connectionInfo
            } catch (e: Exception) {
            }
            if (info == null) {
                // Returns null, not the fallback, when the connection info is missing or could not
                // be read.
                return null
            }
            mac = info.macAddress
            if (!TextUtils.isEmpty(mac)) {
                // Uses Locale.ENGLISH so the hex letters upper-case the same way whatever the
                // device's locale.
                mac = mac.toUpperCase(Locale.ENGLISH)
            }
            return mac
        }

        //android6.0-7.0 获取mac地址
        private val macAddress: String
            private get() {
                var mac: String
                try {
                    // Reads only the first line of the file, and use closes the reader even if the
                    // read throws.
                    mac = BufferedReader(FileReader(File("/sys/class/net/wlan0/address"))).use { it.readLine() }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    mac = "02:00:00:00:00:00"
                }
                return mac
            }

        //android7.0以上
        private val macFromHardware: String
            private get() {
                try {
                    val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
                    for (nif in all) {
                        // Only the interface named wlan0, compared case-insensitively, is
                        // considered. If none exists the loop ends and the fixed fallback is
                        // returned.
                        if (!nif.getName().equals("wlan0", ignoreCase = true)) continue
                        // An interface with no hardware address returns "" at once, without
                        // checking later interfaces.
                        val macBytes = nif.hardwareAddress ?: return ""
                        val resMac = StringBuilder()
                        for (b in macBytes) {
                            // For a Byte, %02X prints the unsigned value, so -86 becomes "AA". For
                            // example, bytes [0x1A, -86] build "1A:AA:", and removing the trailing
                            // colon below leaves "1A:AA".
                            resMac.append(String.format("%02X:", b))
                        }
                        if (resMac.length > 0) {
                            resMac.deleteCharAt(resMac.length - 1)
                        }
                        return resMac.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return "02:00:00:00:00:00"
            }
    }
}
