/*
 * Builds the JSON body of an ad request from the constructor values plus app, device, network,
 * location and extra details, all read through the application context that AndroidUtils returns.
 * generateRequestBody fills nested objects app, device, network, geo and extraInfo under the
 * top-level ad fields. It pulls each value from the companion getters at call time, so every call
 * reads the system services again and nothing is cached. The companion holds the network type
 * codes and the getters that turn telephony, settings, build, display and interface data into
 * strings or ints. Many getters fall back to an empty string, a fixed default address or UNKNOWN
 * when the data is missing or a call throws.
 */
package com.dalsalia.huyusdk.bean

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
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
import java.util.Enumeration
import java.util.Locale

/**
 * The four constructor values are sent as given; adWidth and adHeight stay 0 until a caller sets
 * them, which makes the body use the screen size instead.
 */
class NewApiRequest(var adPositionId:String,var appId:String,var adToken:String,var appPackage:String){
    var adWidth:Int = 0
    var adHeight:Int = 0
    /**
     * Read only at the end of generateRequestBody, where its ssid and isProxy fill the extraInfo
     * object.
     */
    private val extra = ZhiKeExtra()
    /**
     * Returns a new JsonObject on each call. The mac value is looked up twice, once for the device
     * object and once for the network object, so it goes through the API-level branch of getMac
     * each time.
     */
    fun generateRequestBody():JsonObject{
        val json = JsonObject()
        json.addProperty("adPositionId",adPositionId)
        json.addProperty("adToken",adToken)
        // The ad size sent is adWidth/adHeight when set, otherwise the display size in pixels,
        // the same values as screenWidth and screenHeight below.
        json.addProperty("adWidth",if (adWidth > 0) adWidth else width)
        json.addProperty("adHeight",if (adHeight > 0) adHeight else height)
        val app = JsonObject()
        app.addProperty("appId",appId)
        app.addProperty("appName",getAppName(AndroidUtils.getApplicationContext()))
        app.addProperty("appPackage",appPackage)
        // appVersion is a fixed string, not read from the installed package.
        app.addProperty("appVersion","59")
        json.add("app",app)

        val device = JsonObject()
        // osType, deviceType and screenOrientation are fixed constants, not read from the device.
        device.addProperty("osType",1)
        device.addProperty("osVersion",osVersion)
        device.addProperty("provider",provider)
        device.addProperty("model",model)
        device.addProperty("deviceType",1)
        device.addProperty("serialno",deviceSN)
        device.addProperty("imei",imei)
        device.addProperty("imsi",imsi)
        device.addProperty("androidId",androidId)
        device.addProperty("oaid",AndroidUtils.oaId)
        device.addProperty("androidApiLevel",SDKInt)
        device.addProperty("screenOrientation",1)
        device.addProperty("screenWidth",width)
        device.addProperty("screenHeight",height)
        // screenDpi and screenPpi both carry the same densityDpi value.
        device.addProperty("screenDpi",screenPpi)
        device.addProperty("screenPpi",screenPpi)
        device.addProperty("mac",getMac(AndroidUtils.getApplicationContext()))
        json.add("device",device)

        val network = JsonObject()
        // UNKNOWN (0) and ETHERNET (6) can also be sent here, besides the listed codes.
        network.addProperty("networkType",networkType) //1、WIFI 2、2G 3、3G 4、4G 5、5G
        network.addProperty("networkCarrierName",cellularOperatorType)
        network.addProperty("userAgent",AndroidUtils.getUserAgent())
        network.addProperty("mac",getMac(AndroidUtils.getApplicationContext()))
        json.add("network",network)

        val geo = JsonObject()
        // Without location permission getLastKnownLocation can throw SecurityException; any
        // exception in this block goes to the catch below.
        try {
            val locationManager = AndroidUtils.getApplicationContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val providers = locationManager!!.allProviders
            if (providers != null && providers.size != 0) {
                // Only the first non-passive provider in the list is used. It sets sourceType: 2 for GPS, 1
                // for network, 0 for any other provider.
                val locationProvider: String = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER } ?: providers[0]
                if (LocationManager.GPS_PROVIDER == locationProvider) {
                    geo.addProperty("sourceType",2)
                } else if (LocationManager.NETWORK_PROVIDER == locationProvider) {
                    geo.addProperty("sourceType",1)
                } else {
                    geo.addProperty("sourceType",0)
                }
                // In this branch lng, lat, accuracy and time are sent as strings, while the
                // empty-provider branch sends accuracy and time as numbers.
                val location: Location? = locationManager.getLastKnownLocation(locationProvider)
                geo.addProperty("lng", location!!.longitude.toString() + "")
                geo.addProperty("lat", location.latitude.toString() + "")
                geo.addProperty("locationAccuracy", location.accuracy.toString() + "")
                geo.addProperty("locationTime", location.time.toString() + "")
            } else {
                // With no providers, placeholder values are sent: empty coordinates, accuracy 0
                // and the current time in milliseconds.
                geo.addProperty("sourceType",0)
                geo.addProperty("lng","")
                geo.addProperty("lat","")
                geo.addProperty("locationAccuracy",0)
                geo.addProperty("locationTime",System.currentTimeMillis())
            }
            json.add("geo",geo)
        } catch (e: Exception) {
            e.printStackTrace()
            geo.addProperty("lng","")
            geo.addProperty("lat","")
        }

        val extraInfo = JsonObject()
        extraInfo.addProperty("ssid",extra.ssid)
        extraInfo.addProperty("isProxy",extra.isProxy)
        json.add("extraInfo",extraInfo)
        return json
    }

    /**
     * The codes are declared var, so networkType returns whatever values they hold at the moment
     * it runs.
     */
    companion object{
        var UNKNOWN = 0
        var WIFI = 1
        public var Net2G = 2
        public  var Net3G = 3
        public  var Net4G = 4
        public var Net5G = 5
        var ETHERNET = 6

        fun getTelephonyManager(context: Context): TelephonyManager {
            return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }

        /**
         * Maps the active network to a code: Wi-Fi gives WIFI, Ethernet gives ETHERNET, and any
         * mobile type is resolved through the telephony network type. No active network, an
         * unmapped type or any exception gives UNKNOWN. Example: a mobile connection reporting
         * NETWORK_TYPE_HSPA returns Net3G, which is 3.
         */
        val networkType:Int
            @SuppressLint("MissingPermission")
            get() {
                try {
                    val networkInfo = (AndroidUtils.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    if (networkInfo.activeNetworkInfo == null) {
                        return UNKNOWN
                    }
                    when (networkInfo.activeNetworkInfo!!.type) {
                        ConnectivityManager.TYPE_WIFI -> return WIFI
                        // For mobile connections the generation comes from TelephonyManager's
                        // current network type, not from the NetworkInfo subtype.
                        ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_MMS, ConnectivityManager.TYPE_MOBILE_SUPL, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI ->
                            return when (getTelephonyManager(AndroidUtils.getApplicationContext()).networkType) {
                                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> Net2G
                                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP -> Net3G
                                TelephonyManager.NETWORK_TYPE_LTE -> Net4G
                                TelephonyManager.NETWORK_TYPE_NR -> Net5G
                                else -> UNKNOWN
                            }
                        ConnectivityManager.TYPE_ETHERNET -> return ETHERNET
                        else -> return UNKNOWN
                    }
                } catch (ex: Exception) {
                }
                return UNKNOWN
            }
        val imei:String
            // 获取手机的imei
            @SuppressLint("MissingPermission")
            get() {
                // Only SecurityException is caught; it and a null deviceId both give an empty
                // string.
                try {
                    val tm =AndroidUtils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager;
                    return tm.deviceId ?: ""
                }catch (e :SecurityException){
                    return ""
                }
            }

        val imsi:String
            @SuppressLint("MissingPermission")
            get() {
                // Same handling as imei: a null subscriberId or a SecurityException gives an empty
                // string.
                try{
                    val tm =AndroidUtils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager;
                    return tm.subscriberId ?: ""
                }catch (e :SecurityException){
                    return ""
                }
            }

        val androidId:String
            // 获取androidId
            get() {
                val appContext = AndroidUtils.getApplicationContext()
                // A null setting value becomes an empty string.
                return Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            }

        val provider:String
            // brand
            get() {
                return Build.BRAND ?: ""
            }

        val model:String
            // model
            get() {
                return Build.MODEL ?: ""
            }

        val deviceSN:String
            @SuppressLint("MissingPermission")
            // 获取序列号
            get() {
               // Returns Build.SERIAL as is, with no empty-string fallback unlike the other build
               // getters.
               return Build.SERIAL
            }

        val osVersion:String
            // osVersion
            get() {
                return Build.VERSION.RELEASE ?: ""
            }

        val SDKInt:Int
            // sdkVersionInt
            get() {
                return if (Build.VERSION.SDK_INT == 0) 0 else Build.VERSION.SDK_INT
            }

        val width:Int
            get() {
                val appContext = AndroidUtils.getApplicationContext()
                // Width and height are pixel sizes from the resources' display metrics, read again
                // on each access.
                return appContext.resources.displayMetrics.widthPixels
            }

        val height:Int
            get() {
                val appContext = AndroidUtils.getApplicationContext()
                return appContext.resources.displayMetrics.heightPixels
            }

        val screenPpi:Int
            get() {
                val appContext = AndroidUtils.getApplicationContext()
                // densityDpi is the density bucket (for example 160, 320 or 480), not a measured
                // panel PPI.
                return appContext.resources.displayMetrics.densityDpi
            }

        // appName
        @Synchronized
        fun getAppName(context: Context):String{
            var appName = ""
            try{
                val packManager:PackageManager = context.getPackageManager()
                val packageInfo = packManager.getPackageInfo(context.getPackageName(),0)
                val labelRes = packageInfo.applicationInfo.labelRes
                appName = context.resources.getString(labelRes)
            }catch (e:Exception){
                e.printStackTrace()
                appName = "陕西麻将"
            }
            return appName
        }

        // 获取android设备的mac
        fun getMac(context: Context?):String?{
            var ret:String? = ""
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ret = getMacDefault(context)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ret = macAddress
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ret = getMacFromHardware()
            } else {
                ret = "02:00:00:00:00:00"
            }
            return ret
        }

        /**
         * Returns the default address when context is null, null when the connection info is
         * missing or its lookup threw, and otherwise the address WifiInfo reports.
         */
        private fun getMacDefault(context: Context?):String? {
            var mac = "02:00:00:00:00:00"
            if (context == null) {
                return mac
            }

            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                ?: return mac
            var info: WifiInfo? = null
            try {
                info = wifi.connectionInfo
            } catch (e: Exception) {
            }

            if (info == null) {
                return null
            }
            mac = info.macAddress
            if (!TextUtils.isEmpty(mac)) {
                // Upper-casing with Locale.ENGLISH keeps the hex letters the same whatever the
                // device locale is.
                mac = mac.toUpperCase(Locale.ENGLISH)
            }
            return mac
        }

        private val macAddress: String
            get() {
                // Reads only the first line of the wlan0 address file; an IOException gives the
                // default address.
                var macSerial: String
                try {
                    macSerial = BufferedReader(FileReader(File("/sys/class/net/wlan0/address"))).use { it.readLine() }
                } catch (ex: IOException) {
                    // 赋予默认值
                    ex.printStackTrace()
                    macSerial = "02:00:00:00:00:00"
                }

                return macSerial
            }
        /**
         * Looks for the interface named wlan0, ignoring case. Each byte is formatted as two
         * upper-case hex digits plus a colon, then the last colon is dropped, so six bytes give a
         * 17-character string such as AA:BB:CC:DD:EE:FF. A null hardware address gives an empty
         * string; no wlan0 or an exception gives the default address.
         */
        private fun getMacFromHardware():String{
            try {
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (nif.name.equals("wlan0", ignoreCase = true)) {
                        val macBytes: ByteArray? = nif.hardwareAddress
                        if (macBytes == null) {
                            return ""
                        }

                        val macBuilder = StringBuilder()
                        for (b in macBytes) {
                            macBuilder.append(String.format("%02X:", b))
                        }

                        if (macBuilder.length > 0) {
                            macBuilder.deleteCharAt(macBuilder.length - 1)
                        }
                        return macBuilder.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }

            return "02:00:00:00:00:00"
        }
        /**
         * Returns a fixed default name without a SIM or when mobile data is reported off, before
         * the operator code is read. Otherwise simOperator is compared with fixed code lists, each
         * list mapping to one name, and a code not in any list gets another fixed name.
         */
        val cellularOperatorType:String
        // 获取运营商类型
            get() {
                val appContext = AndroidUtils.getApplicationContext()
                if (!hasSim(appContext)) {
                    return "中国移动"
                }
                val context = AndroidUtils.getApplicationContext()
                if (!isMobileDataEnabled(context)) {
                    return "中国移动"
                }
                val manager = AndroidUtils.getApplicationContext()

                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val IMSI = manager.simOperator
                if ("46001" == IMSI) {
                    return "中国联通"
                    }
                    if ("46006" == IMSI) {
                    // 联通的3G
                    return "中国联通"
                    }
                    if ("46009" == IMSI) {
                    return "中国联通"
                    }
                    if ("46000" == IMSI || "46002" == IMSI || "46004" == IMSI || "46007" == IMSI) {
                    return "中国移动"
                    }
                    if ("46003" == IMSI || "46005" == IMSI || "46011" == IMSI) {
                    return "中国电信"
                    }
                return "中国联通"
            }

        // 检查网络是否开启
        fun isMobileDataEnabled(context: Context):Boolean {
             var enabled = false

            try {
                val method = ConnectivityManager::class.java
                    .getDeclaredMethod("getMobileDataEnabled")
                method.isAccessible = true
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                enabled = method.invoke(connectivityManager) as Boolean
            } catch (e: Throwable) {
            }

            return enabled
        }

        // 检查是否有sim卡
        private fun  hasSim(context: Context):Boolean {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return !TextUtils.isEmpty(telephonyManager.simOperator)
        }
        // 获取ua
        val userAgent:String
            get() {
                val appContext = AndroidUtils.getApplicationContext()
                return WebView(appContext).getSettings().getUserAgentString()
            }
        // 获取ip地址
        fun getIpAddress(context: Context):String?{
            var ip :String? = null
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // With Wi-Fi enabled and connected, the WifiInfo address is used. Otherwise interfaces
            // are scanned.
            if(wifiManager.isWifiEnabled && wifiManager.connectionInfo.ipAddress != 0){
                val wifiInfo = wifiManager.connectionInfo
                val ipAddress = wifiInfo.ipAddress
                ip = intToIp(ipAddress)
            }else{
                ip = getIpAddress()
            }
            return ip
        }
        /**
         * WifiInfo holds the first octet in the lowest byte, so 0x0100A8C0 gives 192.168.0.1.
         */
        private fun intToIp(i:Int):String{
            return (i and 0xFF).toString()+"."+(i shr 8 and 0xFF)+"."+(i shr 16 and 0xFF)+"."+(i shr 24 and 0xFF)
        }
        /**
         * Returns the first address that is neither loopback nor link-local, in interface
         * enumeration order, so it can be IPv4 or IPv6 depending on which comes first. It returns
         * null when none is found or on SocketException.
         */
        private fun getIpAddress():String?{
            try {
                val enumeration:Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (enumeration.hasMoreElements()){
                    val networkInterface = enumeration.nextElement()
                    val enumIpAddress = networkInterface.inetAddresses
                    while (enumIpAddress.hasMoreElements()){
                        val inetAddress = enumIpAddress.nextElement()
                        if(!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress){
                            return inetAddress.hostAddress
                        }
                    }
                }
            }catch (e: SocketException){
                e.printStackTrace()
            }
            return null
        }
    }
}
