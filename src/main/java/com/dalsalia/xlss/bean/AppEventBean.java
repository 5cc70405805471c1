/*
 * Builds one analytics event record and fills it with device, app and user details at construction
 * time. The constructors set the session id from EConstant.SESSION_ID and the event type, then
 * init creates a User, a Common and a one-element Param array, and each of those queries the
 * device straight away through XLSSEventManager.getContext(). That context must therefore be ready
 * before any AppEventBean is created. Common and Param are inner classes that call helper methods
 * on their enclosing AppEventBean. toString turns the whole record into JSON with fastjson, and
 * setters can overwrite any collected value before that.
 */
package com.dalsalia.xlss.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalsalia.xlss.EConstant;
import com.dalsalia.xlss.L;
import com.dalsalia.xlss.XLSSEventManager;
import com.dalsalia.xlss.db.annotations.Table;
import com.dalsalia.xlss.db.annotations.Transient;
import com.dalsalia.xlss.utils.UuidUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * All device values are read once, when the object is built, so a bean that is kept and serialized
 * later reports the state from that earlier moment.
 */
@Table(name = "eventlist")
public class AppEventBean implements Serializable {
    @Transient
    private static final long serialVersionUID = 9009411034336334765L;

    /**
     * Every new event is typed "client_event" unless setType changes it.
     */
    private String type = "client_event";
    private String event_type;                                       // app 事件类型
    private String page_id;
    private String event_id;
    private String source_id;
    private String user_ip;
    private String local_time;
    private String server_time;
    private String time;
    private int appid;
    private String session_id;
    public User user;
    public Common common ;
    public Param[] param;
    public String sdkVersion = "1.0.10-pure";

    /**
     * event_type stays null here, so the Param built in init skips the "AL"-only lookups:
     * phone_num ends up null and is_sim ends up 0.
     */
    public AppEventBean() {
        this.session_id = EConstant.SESSION_ID;
        init();
    }

    public AppEventBean(String mEvent_type) {
        this.session_id = EConstant.SESSION_ID;
        // event_type must be assigned before init runs, because the Param constructor reads it. If
        // the two lines were swapped, the phone number and SIM flag would never be collected.
        this.event_type = mEvent_type;
        init();
    }

    /**
     * Param is created before User and Common. Each constructor performs system-service calls, so
     * building a bean costs several lookups.
     */
    private void init() {
        param = new Param[1];
        param[0] = new Param();
        user = new User();
        common = new Common();
    }

    public String getType() {return type;}

    public void setType(String type) {this.type = type;}

    public String getEvent_type() {return event_type;}

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getPage_id() {return page_id;}

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getEvent_id() {return event_id;}

    public void setEvent_id(String event_id) {this.event_id = event_id;}

    public String getSource_id() {return source_id;}

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getUser_ip() {return user_ip;}

    public void setUserIp(String user_ip) {this.user_ip = user_ip;}

    public String getLocal_time() {return local_time;}

    public void setLocal_time(String local_time) {
        this.local_time = local_time;
    }

    public String getServerTime() {return server_time;}

    public void setServerTime(String server_time) {
        this.server_time = server_time;
    }

    public String getTime() {return time;}

    public void setTime(String time) {
        this.time = time;
    }

    public int getAppid() {return appid;}

    public void setAppid(int appid) {this.appid = appid;}

    public String getSession_id() {return session_id;}

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public User getUser() {return user;}

    public void setUser(User user) {
        this.user = user;
    }

    public Common getCommon() {return common;}

    public void setCommon(Common common) {this.common = common;}

    public Param[] getParam() {return param;}

    public void setParam(Param[] param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Reads the Settings.Secure ANDROID_ID through the global context's content resolver.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(XLSSEventManager.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Build.MODEL	The end-user-visible name for the end product.
     */
    public String getModel() {
        // An empty or null Build.MODEL becomes null; otherwise the model is lowercased.
        String model = TextUtils.isEmpty(Build.MODEL) ? null : Build.MODEL.toLowerCase();
        return model == null ? null : model;
    }

    /**
     * Build.BRAND	The brand (e.g., carrier) the software is customized for, if any.
     */
    public String getBrand() {
        // An empty or null Build.BRAND becomes null; otherwise the brand is uppercased.
        String brand = TextUtils.isEmpty(Build.BRAND) ? null : Build.BRAND.toUpperCase();
        return brand == null ? null : brand;
    }

    public String getOsVersion() {
        String OsVer = Build.VERSION.RELEASE;
        return OsVer == null ? null : OsVer;
    }

    /**
     * Maps the active connection to a label. Ethernet gives "ethernet" and wifi gives "wifi"; for
     * the mobile variants, the numeric code from TelephonyManager.getNetworkType picks "2g", "3g"
     * or "4g" from the fixed case lists below. For example, code 13 gives "4g", code 6 gives "3g",
     * and a code outside the lists gives null.
     */
    public String getNetWorkType(){
        try{
            ConnectivityManager mgr = (ConnectivityManager) XLSSEventManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr == null) {
                return null;
            }
            // No active network, such as airplane mode, yields null rather than a label.
            if (mgr.getActiveNetworkInfo() == null){
                return null;
            }
            int networkType = mgr.getActiveNetworkInfo().getType();
            switch (networkType) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ethernet";
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    int networkClass = getTelephonyManager(XLSSEventManager.getContext()).getNetworkType();
                    switch (networkClass) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return "2g";
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return "3g";
                        case 13:
                            return "4g";
                        default:
                            return null;
                    }
                default:
                    return null;
            }
        }catch (Exception e){
           L.logError("XLSSEvent-->",e.getMessage());
        }
        return null;
    }

    /**
     * Returns a carrier label only when a SIM operator code exists and mobile data is reported
     * enabled; otherwise it returns null. The operator code is matched exactly against three fixed
     * lists, so "46003" gives the third label, and any code not listed gives null.
     */
    public String getCellularOperatorType() {
        if (!hasSim(XLSSEventManager.getContext())) {
            return null;
        }

        if (!isMobileDataEnabled(XLSSEventManager.getContext())) {
            return null;
        }

        TelephonyManager mTelephonyManager = (TelephonyManager) XLSSEventManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String Operator = mTelephonyManager.getSimOperator();
        String OperatorType = null;
        if ("46001".equals(Operator) || "46006".equals(Operator) || "46009".equals(Operator)) {
            OperatorType = "联通";
        } else if ("46000".equals(Operator) || "46002".equals(Operator) || "46004".equals(Operator) || "46007".equals(Operator)) {
            OperatorType = "移动";
        } else if ("46003".equals(Operator) || "46005".equals(Operator) || "46011".equals(Operator)) {
            OperatorType = "电信";
        }

        return OperatorType;
    }

    /**
     * Calls ConnectivityManager's declared getMobileDataEnabled by reflection. Any Throwable, such
     * as a missing method, refused access or a null manager, is swallowed and reported as false,
     * so false means either disabled or unknown.
     */
    public boolean isMobileDataEnabled(Context context) {
        boolean result;
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            result = (Boolean) method.invoke(cm);
            return result;
        } catch (Throwable ignored) {

        }
        return false;
    }

    /**
     * A SIM counts as present when the operator code string is non-empty; a null or empty code
     * means no SIM.
     */
    private boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        return !TextUtils.isEmpty(operator);
    }

    /**
     * Screen size in pixels as "width*height", for example "1080*2340", taken from the application
     * resources' display metrics.
     */
    private String getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        DisplayMetrics dm = XLSSEventManager.getContext().getResources().getDisplayMetrics();
        int width  = dm.widthPixels;
        int height = dm.heightPixels;
        return width + "*" + height;
    }

    /**
     * Returns the installed package's versionName, or null if the package lookup throws
     * NameNotFoundException.
     */
    private String getVersionCode() {
        PackageManager manager = XLSSEventManager.getContext().getPackageManager();
        String code = null;
        try {
            PackageInfo info = manager.getPackageInfo(XLSSEventManager.getContext().getPackageName(), 0);
            code = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Static nested class, so it can be created without an AppEventBean. The uuid comes from
     * UuidUtils at construction; the numeric ids and states stay 0 until their setters run.
     */
    public static class User implements Serializable {
        private String uuid;
        private int userid;
        private int gid;
        private String unionid;
        private int login_state;
        private int user_type;

        public User() {
            this.uuid = UuidUtils.getDalsaLiaUuid(XLSSEventManager.getContext());
        }

        public String getUuid() {return uuid;}

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getUserId() {
            return userid;
        }

        public void setUserId(int userid) {this.userid = userid;}

        public int getGid() {return gid;}

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getUnionId() {return unionid;}

        public void setUnionId(String unionid) {this.unionid = unionid;}

        public int getLoginState() {return login_state;}

        public void setLoginState(int login_state) {this.login_state = login_state;}

        public int getUserType() {return user_type;}

        public void setUserType(int user_type) {this.user_type = user_type;}

        @Override
        public String toString() {
            return JSONObject.toJSONString(this);
        }

    }

    /**
     * Inner class: it needs the enclosing AppEventBean, whose helper methods supply most of its
     * values. os_type is fixed at 1 and client_type at 2. hot_version, channel and sub_channel
     * remain null until set.
     */
    public class Common implements Serializable {
        private String package_name;
        private String app_version;
        private String hot_version;
        private String channel;
        private String sub_channel;
        private int os_type;
        private int power;
        private String device_model;
        private String device_brand;
        private String screen;
        private String os_version;
        private String carrier;
        private String network;
        private int push_set;
        private int client_type;

        public Common() {
            this.package_name = XLSSEventManager.getContext().getPackageName();
            this.app_version  = getVersionCode();
            this.os_type = 1;
            this.device_model = getModel();
            this.device_brand = getBrand();
            this.screen = getDisplayMetrics();
            // The explicit AppEventBean.this is required. Common declares its own getOsVersion,
            // which returns the os_version field, and an unqualified call would resolve to that
            // getter and copy back null.
            this.os_version = AppEventBean.this.getOsVersion();
            this.carrier = getCellularOperatorType();
            this.network = getNetWorkType();
            this.push_set = getIsPushAvailed();
            this.client_type = 2;
            // Writes power as a side effect. On releases below Lollipop it leaves power at 0.
            getBatteryLevel();
        }

        public String getPackageName() {return package_name;}

        public void setPackageName(String package_name) {this.package_name = package_name;}

        public String getAppVersion() {return app_version;}

        public void setAppVersion(String app_version) {this.app_version = app_version;}

        public String getHotVersion() {return hot_version;}

        public void setHotVersion(String hot_version) {this.hot_version = hot_version;}

        public String getChannel() {return channel;}

        public void setChannel(String channel) {this.channel = channel;}

        public String getSubChannel() {return sub_channel;}

        public void setSubChannel(String sub_channel) {this.sub_channel = sub_channel;}

        public int getOsType() {return os_type;}

        public void setOsType(int os_type) {this.os_type = os_type;}

        public int getPower() {return power;}

        public void setPower(int power) {this.power = power;}

        public String getDeviceModel() {return device_model;}

        public void setDeviceModel(String device_model) {this.device_model = device_model;}

        public String getDeviceBrand() {return device_brand;}

        public void setDeviceBrand(String device_brand) {this.device_brand = device_brand;}

        public String getScreen() {return screen;}

        public void setScreen(String screen) {this.screen = screen;}

        public String getOsVersion() {return os_version;}

        public void setOsVersion(String os_version) {this.os_version = os_version;}

        public String getCarrier() {return carrier;}

        public void setCarrier(String carrier) {this.carrier = carrier;}

        public String getNetwork() {return network;}

        public void setNetwork(String network) {this.network = network;}

        public int getPushSet() {return push_set;}

        public void setPushSet(int push_set) {this.push_set = push_set;}

        public int getClientType() {return client_type;}

        public void setClientType(int client_type) {this.client_type = client_type;}

        /**
         * 1 when the app's notifications are enabled, 0 otherwise. Because the name is
         * getter-shaped, JSON serialization also calls it and adds the result as a property.
         */
        public int getIsPushAvailed() {
            return NotificationManagerCompat.from(XLSSEventManager.getContext()).areNotificationsEnabled() ? 1 : 0;
        }

        @Override
        public String toString() {
            return JSONObject.toJSONString(this);
        }

        /**
         * 获取当前电池容量
         */
        private void getBatteryLevel() {
            // BatteryManager.getIntProperty is only available from Lollipop on.
            // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager batteryManager = (BatteryManager) XLSSEventManager.getContext().getSystemService(Context.BATTERY_SERVICE);
                power = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
        }
    }

    /**
     * Inner class holding device identifiers. Its constructor needs the enclosing bean's
     * event_type, which must already be set. oaid is never filled here and stays null unless
     * setOaid is called.
     */
    public class Param implements Serializable {
        private String phone_num;                                           // 手机号码
        private int is_sim;                                                 // 手机是否有卡
        private String android_id;                                          // android_id
        private String imei;                                                // Imei 1
        private String imei2;                                               // Imei 2或者 Meid
        private String oaid;                                                // oaid
        private String mac;                                                 // mac地址
        private String icci_id;                                             // integrated circuit ID 集成电路识别号

        public Param() {
            phone_num = getPhoneNum();
            is_sim = hasSimCard(XLSSEventManager.getContext());
            // Qualified with AppEventBean.this because Param has its own getAndroidId returning
            // the still-unset field; an unqualified call would store null.
            android_id = AppEventBean.this.getAndroidId();
            mac = getMac(XLSSEventManager.getContext());
            icci_id = getIccId();
            imei = getIMEI();
            imei2 = getIMEI2();
        }

        public String getPhone_num() {return phone_num;}

        public void setPhoneNum(String phone_num) {this.phone_num = phone_num;}

        public int getIsSim() {return is_sim;}

        public void setIsSim(int is_sim) {this.is_sim = is_sim;}

        public String getAndroidId() {return android_id;}

        public void setAndroidId(String android_id) {this.android_id = android_id;}

        public String getImei() {return imei;}

        public void setImei(String imei) {this.imei = imei;}

        public String getImei2() {return imei2;}

        public void setImei2(String imei2) {this.imei2 = imei2;}

        public String getOaid() {return oaid;}

        public void setOaid(String oaid) {this.oaid = oaid;}

        public String getMac() {return mac;}

        public void setMac(String mac) {this.mac = mac;}

        public String getIcciId() {return icci_id;}

        public void setIcciId(String icci_id) {this.icci_id = icci_id;}

        @Override
        public String toString() {
            return JSONObject.toJSONString(this);
        }

        /**
         * 获取手机是否有卡
         */
        public int hasSimCard(Context context) {
            // Returns 0 for any event type other than "AL". For "AL", absent and unknown SIM
            // states give 0; the locked, PUK, PIN and ready states give 1. Any state not listed
            // keeps result at its initial true and also gives 1.
            int hasSim = 0;
            if ("AL".equals(event_type)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int simState = telephonyManager.getSimState();
                boolean result = true;
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        result = false; // 没有SIM卡
                        break;
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        result = false;
                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        result = true;
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        result = true;
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        result = true;
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        result = true;
                        break;
                }
                if (result) {
                    hasSim = 1;
                } else {
                    hasSim = 0;
                }
            }
            return hasSim;
        }

        /**
         * @return 主机号
         */
        public String getPhoneNum() {
            // Only "AL" events read getLine1Number. An exception, such as a SecurityException when
            // the phone-state permission is missing, is logged and null is returned.
            if ("AL".equals(event_type)) {
                String HostNumber = null;
                try {
                    TelephonyManager phoneMgr = (TelephonyManager) XLSSEventManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    HostNumber = phoneMgr.getLine1Number();
                } catch (Exception e) {
                    L.logError("XLSSEvent-->", e.getMessage());
                }
                return HostNumber;
            } else {
                return null;
            }

        }

        /**
         * 获取SIM NUB
         */
        public String getIccId() {
            // Unlike the phone number, the SIM serial is read for every event type. Failures are
            // logged and give null.
            String SIMNumber = null;
            try {
                TelephonyManager tm = (TelephonyManager) XLSSEventManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                SIMNumber = tm.getSimSerialNumber();
            } catch (Exception e) {
                L.logError("XLSSEvent-->", e.getMessage());
            }
            return SIMNumber;
        }

        /**
         * Picks the source by release. Below API 23 it asks WifiManager, on API 23 it reads the
         * sysfs wlan0 address file, and on 24 and above it scans the network interfaces.
         */
        public String getMac(Context context) {
            String mac;
            if (Build.VERSION.SDK_INT < 23) {
                mac = getMacDefault(context);
            } else if (Build.VERSION.SDK_INT < 24) {
                mac = getMacAddress();
            } else {
                mac = getMacFromHardware();
            }
            return mac;
        }

        /**
         * 6.0以下获取MAC地址
         */
        private String getMacDefault(Context context) {
            // The fixed fallback string is returned when there is no context or WifiManager. A
            // null WifiInfo returns null instead.
            String mac = "02:00:00:00:00:00";
            if (context == null) {
                return mac;
            }
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return mac;
            }
            WifiInfo info = null;
            try {
                info = wifi.getConnectionInfo();
            } catch (Exception e) {
                L.logError("XLSSEvent-->", e.getMessage());
            }
            if (info == null) {
                return null;
            }
            mac = info.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                // A fixed English locale keeps the uppercasing independent of the device language.
                mac = mac.toUpperCase(Locale.ENGLISH);
            }
            return mac;
        }

        /**
         * 当系统版本大于6.0小于7.0 使用此方法获取mac地址
         */
        private String getMacAddress() {
            String macSerial;
            // try-with-resources closes the reader on every path. Only the first line is used, and
            // an empty file gives null from readLine. An IOException gives the fixed fallback
            // string.
            try (BufferedReader input = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
                macSerial = input.readLine();
            } catch (IOException e) {
                e.printStackTrace();
                L.logError("XLSSEvent-->", e.getMessage());
                macSerial = "02:00:00:00:00:00";
            }
            return macSerial;
        }

        /**
         * 通过系统硬件方式获取 7.0以上
         */
        private String getMacFromHardware() {
            /*
             * 当android 的版本在7.0以上，是无法通过上述方法获得设备的MAC地址的
             * 程序采用遍历手机中可用的网络接口的方式，获取wlan0的Mac Address，
             * 如果失败或者该接口的信息为空的话，则表面程序无法获取MAC Address
             */
            try {
                // getNetworkInterfaces can return null; Collections.list then throws, and the
                // catch below turns that into the fallback string.
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    // Only the interface named wlan0 is considered, compared case-insensitively.
                    // The first match decides the result.
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                    byte[] macBytes = nif.getHardwareAddress();
                    // A wlan0 interface without a readable hardware address gives null, not the
                    // fallback string.
                    if (macBytes == null) {
                        return null;
                    }

                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is printed as two uppercase hex digits plus a colon. For
                        // example, bytes 0x1A and 0x2B build "1A:2B:", and the trailing colon is
                        // removed next to give "1A:2B".
                        macBuilder.append(String.format("%02X:",b));
                    }

                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    return macBuilder.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
                L.logError("XLSSEvent-->", e.getMessage());
            }
            // Reached when no wlan0 interface exists or an exception was caught.
            return "02:00:00:00:00:00";
        }

        /**
         * API 26 and above reads slot 0 with getImei; older releases use getDeviceId. Exceptions
         * such as a missing permission are logged, and the result stays null.
         */
        public String getIMEI() {
            TelephonyManager telephonyManager = (TelephonyManager) XLSSEventManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei(0);
                } else {
                    imei = telephonyManager.getDeviceId();
                }

                if (TextUtils.isEmpty(imei)) {

                }
            } catch (Exception e) {
                L.logError("XLSSEvent-->", e.getMessage());
            }

            return imei;
        }

        /**
         * Second slot: API 26 and above uses getImei(1) and API 23 to 25 uses getDeviceId(1).
         * Below API 23 no lookup runs, so null is returned.
         */
        public String getIMEI2() {
            TelephonyManager telephonyManager = (TelephonyManager) XLSSEventManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = telephonyManager.getImei(1);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imei = telephonyManager.getDeviceId(1);
                }

                if (TextUtils.isEmpty(imei)) {

                }
            } catch (Exception e) {
                L.logError("XLSSEvent-->", e.getMessage());
            }

            return imei;
        }
    }

    /**
     * Simple pair of an application name and package name, with a fastjson toString like the other
     * nested types.
     */
    public class InstalledApp implements Serializable {
        private String app_name; // 安装的应用名
        private String package_name;

        public String getApp_name() {return app_name;}

        public void setApp_name(String app_name) {this.app_name = app_name;}

        public String getPackage_name() {return package_name;}

        public void setPackage_name(String package_name) {this.package_name = package_name;}

        @Override
        public String toString() {
            return JSONObject.toJSONString(this);
        }

    }

}
