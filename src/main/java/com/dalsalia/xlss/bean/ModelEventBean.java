/*
 * Holds one tracked event: its type, page and event ids, times, app id, session id, and free-form
 * param and custom lists, plus a User block and a Common block. Constructing a ModelEventBean at
 * once builds both blocks. Their constructor and field initializers call the outer bean's helper
 * methods, which read the uuid, package name, version name, model, brand, screen size, OS release,
 * carrier, network type and battery capacity through XLSSEventManager.getContext(). Every device
 * value is captured once at construction, so the context must already be set, and a bean kept for
 * later still reports the state from when it was built. Most helpers return null instead of
 * throwing when a value is missing, so consumers must accept null fields.
 */
package com.dalsalia.xlss.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dalsalia.xlss.EConstant;
import com.dalsalia.xlss.XLSSEventManager;
import com.dalsalia.xlss.db.annotations.Table;
import com.dalsalia.xlss.db.annotations.Transient;
import com.dalsalia.xlss.utils.UuidUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 监听 数据实体类
 */
@Table(name = "eventlist")
public class ModelEventBean implements Serializable {


    /**
     * Fixed serialization id. Changing it makes previously serialized ModelEventBean instances
     * fail to deserialize with an InvalidClassException.
     */
    @Transient
    private static final long serialVersionUID = 9009411034336334765L;

    /**
     * 事件{"client_event"：用户行为  "server_event"：服务器事件}
     **/
    private String type = "client_event";
    /**
     * 事件类型 eg," view  "click"" "横滑   "纵滑
     */
    private String event_type;
    /**
     * 页面id eg，" XL_PAGE_001:xxx
     */
    private String page_id;
    /**
     * 事件id  eg, "XL_EVENT: 029
     */
    private String event_id;
    /**
     * 来源互动id
     */
    private String source_id;
    /**
     * 用户ip
     */
    private String user_ip;
    /**
     * 本地时间
     */
    private String local_time;
    /**
     * 服务器时间
     */
    private String server_time;
    /*
     * 当前事件戳
     * */
    private String time;
    /**
     * APP ID
     */
    private Integer appid;

    /**
     * 会话ID
     */
    private String session_id = EConstant.SESSION_ID;

    /**
     * 用户信息
     */
    private User user;

    /**
     * Snapshot of app and device state, created in the constructor. It is never refreshed unless a
     * caller replaces it or edits it through its setters.
     */
    private Common common;

    /**
     * Free-form event parameters. Nothing here checks the element types, so anything stored must
     * suit whatever later serializes or persists the bean.
     */
    private List<Object> param;

    /**
     * Free-form custom data. Like param, it stays null until a caller sets it.
     */
    private List<Object> custom;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Overrides the default "client_event" that the field initializer assigns. The Javadoc on
        // the field names "server_event" as the other value.
        this.type = type;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getUser_ip() {
        return user_ip;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public String getLocal_time() {
        return local_time;
    }

    public void setLocal_time(String local_time) {
        this.local_time = local_time;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getAppid() {
        return appid;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    /**
     * The session id is copied from EConstant.SESSION_ID when the bean is constructed. A later
     * change to that constant's value does not reach beans that already exist.
     */
    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Common getCommon() {
        return common;
    }

    public void setCommon(Common common) {
        this.common = common;
    }

    /**
     * The declared return type is Object while the field is a List<Object>, so callers must cast
     * the result before using list methods.
     */
    public Object getParam() {
        return param;
    }

    public void setParam(List<Object> param) {
        this.param = param;
    }

    /**
     * Returns the list as a raw List, so elements come back untyped and adding elements gives
     * unchecked warnings.
     */
    public List getCustom() {
        return custom;
    }

    public void setCustom(List<Object> custom) {
        this.custom = custom;
    }

    /**
     * event_type is set first, then User and then Common are built. Their initializers call
     * instance methods of this outer bean, such as getModel and getNetWorkType, so both must be
     * created after the outer object exists. If XLSSEventManager.getContext() returns null here,
     * the Common initializers throw a NullPointerException and no bean is produced.
     */
    public ModelEventBean(String eventType) {
        this.event_type = eventType;
        this.user = new User();
        this.common = new Common();
    }

    @Override
    public String toString() {
        // User and Common are printed through their own toString overrides. The param and custom
        // lists print through List.toString, or as "null" when unset.
        return "ModelEventBean{" +
                "type='" + type + '\'' +
                ", event_type='" + event_type + '\'' +
                ", page_id='" + page_id + '\'' +
                ", event_id='" + event_id + '\'' +
                ", source_id='" + source_id + '\'' +
                ", user_ip='" + user_ip + '\'' +
                ", local_time='" + local_time + '\'' +
                ", server_time='" + server_time + '\'' +
                ", time='" + time + '\'' +
                ", appid=" + appid +
                ", session_id='" + session_id + '\'' +
                ", user=" + user +
                ", common=" + common +
                ", param=" + param +
                ", custom=" + custom +
                '}';
    }

    /**
     * 用于存储业务必要的用户信息。
     */
    public class User implements Serializable {
        /**
         * 指向同一个自然人或userid的匿名唯一标识
         */
        private String uuid;
        /**
         * userid
         */
        private Integer userid;
        /**
         * 集团号
         */
        private Integer gid;
        /**
         * 指向同一个自然人的匿名唯一标识
         */
        private String unionid;
        /**
         * 登录状态:0,未登录状态。1，登录状态
         */
        private Integer login_state;
        /**
         * 0:业务用户，1:编辑用户
         */
        private Integer user_type;

        //每次获取当前uuid
        public User() {
            // The uuid is looked up again for every new User, so each event carries whatever
            // UuidUtils returns at creation time. setUuid can override it afterward.
            this.uuid = UuidUtils.getDalsaLiaUuid(XLSSEventManager.getContext());
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public Integer getUserid() {
            return userid;
        }

        public void setUserid(Integer userid) {
            this.userid = userid;
        }

        public Integer getGid() {
            return gid;
        }

        public void setGid(Integer gid) {
            this.gid = gid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public Integer getLogin_state() {
            return login_state;
        }

        public void setLogin_state(Integer login_state) {
            this.login_state = login_state;
        }

        public Integer getUser_type() {
            return user_type;
        }

        public void setUser_type(Integer user_type) {
            this.user_type = user_type;
        }

        @Override
        public String toString() {
            return "User{" +
                    "uuid='" + uuid + '\'' +
                    ", userid=" + userid +
                    ", gid=" + gid +
                    ", unionid='" + unionid + '\'' +
                    ", login_state=" + login_state +
                    ", user_type=" + user_type +
                    '}';
        }
    }


    /**
     * Field initializers run in declaration order before the constructor body. Package name,
     * version name, model, brand, screen, OS release, carrier and network are therefore filled
     * first, and the constructor then fills power. As a non-static inner class, each Common holds
     * a reference to its ModelEventBean, so serializing a Common also serializes the outer bean.
     * os_type starts at 1, which the field comment documents as Android. hot_version, channel,
     * sub_channel and push_set stay null until set.
     */
    public class Common implements Serializable {

        //系统



        private String package_name = XLSSEventManager.getContext().getPackageName();
        /**
         * 产品app版本号
         */
        private String app_version = getVersionCode();
        /**
         * 战役热更新标识：热更新版本号，指同一系统版本下的不同包版本
         */
        private String hot_version;
        /**
         * 渠道号
         */
        private String channel;
        /**
         * 子渠道号
         */
        private String sub_channel;
        /***
         * os_type:1,android';2,ios
         */
        private Integer os_type = 1;
        /**
         * 设备电量
         */
        private Integer power;
        /**
         * 设备型号
         */
        private String device_model = getModel();
        /**
         * 设备品牌
         */
        private String device_brand = getBrand();
        /**
         * 屏幕尺寸
         */
        private String screen = getDisplayMetrics();
        /**
         * 系统版本
         */
        private String os_version = getOsVersion();
        /**
         * 运营商
         */
        private String carrier = getCellularOperatorType();
        /**
         * 网络
         */
        private String network = getNetWorkType();
        /**
         * 是否开启通知 1 以开启 0 是未开启
         */
        private Integer push_set;
        /**
         * 客户端类型
         */
        private Integer client_type = 2;
        //构造函数
        public Common() {
            // Fills power from the battery service. On devices below API 21 power stays null.
            getBatteryLevel();
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getHot_version() {
            return hot_version;
        }

        public void setHot_version(String hot_version) {
            this.hot_version = hot_version;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getSub_channel() {
            return sub_channel;
        }

        public void setSub_channel(String sub_channel) {
            this.sub_channel = sub_channel;
        }

        public Integer getOs_type() {
            return os_type;
        }

        public void setOs_type(Integer os_type) {
            this.os_type = os_type;
        }

        public Integer getPower() {
            return power;
        }

        public void setPower(Integer power) {
            this.power = power;
        }



        public String getDevice_model() {
            return device_model;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public String getDevice_brand() {
            return device_brand;
        }

        public void setDevice_brand(String device_brand) {
            this.device_brand = device_brand;
        }

        public String getScreen() {
            return screen;
        }

        public void setScreen(String screen) {
            this.screen = screen;
        }

        public String getOs_version() {
            return os_version;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public String getCarrier() {
            return carrier;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public Integer getPush_set() {
            return push_set;
        }

        public void setPush_set(Integer push_set) {
            this.push_set = push_set;
        }

        public Integer getClient_type() {
            return client_type;
        }

        public void setClient_type(Integer client_type) {
            this.client_type = client_type;
        }

        @Override
        public String toString() {
            return "Common{" +
                    "package_name='" + package_name + '\'' +
                    ", app_version='" + app_version + '\'' +
                    ", hot_version='" + hot_version + '\'' +
                    ", channel='" + channel + '\'' +
                    ", sub_channel='" + sub_channel + '\'' +
                    ", os_type=" + os_type +
                    ", power=" + power +
                    ", device_model='" + device_model + '\'' +
                    ", device_brand='" + device_brand + '\'' +
                    ", screen='" + screen + '\'' +
                    ", os_version='" + os_version + '\'' +
                    ", carrier='" + carrier + '\'' +
                    ", network='" + network + '\'' +
                    ", push_set=" + push_set +
                    ", client_type=" + client_type +
                    '}';
        }

        private void getBatteryLevel(){
            // BatteryManager.getIntProperty exists only from Lollipop (API 21). On older releases
            // the empty branch leaves power unset.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            } else {
                // Obtains the BatteryManager from the shared context. The cast matches what
                // getSystemService returns for BATTERY_SERVICE.
                BatteryManager mBatteryManager = (BatteryManager)XLSSEventManager.getContext().getSystemService(Context.BATTERY_SERVICE);
                mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                //读取的是电池属性 CAPACITY（剩余电量百分比）
                power = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
        }
    }

    /**
     * Reads the ANDROID_ID secure setting through the shared context's content resolver. When the
     * setting is absent the method returns null, and otherwise it returns the setting string as
     * read.
     */
    public String getAndroidId() {
        String ANDROID_ID = Settings.Secure.getString(XLSSEventManager.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ANDROID_ID == null) {
            return null;
        }
        return ANDROID_ID;
    }

    /**
     * 型号
     */
    public String getModel() {
        // Blank or null model names are normalized to null. Other names are lowercased with the
        // default locale, so "Pixel 7" becomes "pixel 7".
        String placeholder = Build.MODEL;
        if (TextUtils.isEmpty(placeholder)) {
            placeholder = null;
        } else {
            placeholder = placeholder.toLowerCase();
        }
        if (placeholder == null) {
            return null;
        }
        return placeholder;
    }

    /**
     * 品牌
     */
    public String getBrand() {
        // Same null rule as getModel, but the brand is uppercased with the default locale, so
        // "google" becomes "GOOGLE".
        String placeholder = Build.BRAND;
        if (TextUtils.isEmpty(placeholder)) {
            placeholder = null;
        } else {
            placeholder = placeholder.toUpperCase();
        }
        if (placeholder == null) {
            return null;
        }
        return placeholder;
    }

    /**
     * 系统版本
     */
    public String getOsVersion() {
        // Returns the user-visible release string, for example "13", or null if the platform
        // leaves it unset.
        String osVersion = Build.VERSION.RELEASE;
        if (osVersion == null) {
            return null;
        }
        return osVersion;
    }

    /**
     * 获取网络类型
     *
     * @return
     */
    public String getNetWorkType() {
        // Returns "ethernet", "wifi", "2g", "3g" or "4g". It returns null when there is no
        // connectivity service or no active network, when the connection or cellular type is not
        // listed, or when any exception occurs.
        ConnectivityManager connManager;
        String networkType = null;
        try {
            connManager = (ConnectivityManager) XLSSEventManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return null;
            }
            if (connManager.getActiveNetworkInfo() == null) {
                return null;
            }
            // Mobile connections are classified through the cellular radio type. Ethernet and
            // Wi-Fi return directly, and any other connection type falls to default and yields
            // null.
            switch (connManager.getActiveNetworkInfo().getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    networkType = "ethernet";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    networkType = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    // All five TYPE_MOBILE variants share this branch, so a DUN or MMS connection
                    // is classified by the same radio type as ordinary mobile data.
                    TelephonyManager mTelephony = getTelephonyManager(XLSSEventManager.getContext());
                    int netType = mTelephony.getNetworkType();
                    // For example, NETWORK_TYPE_EDGE gives "2g", NETWORK_TYPE_UMTS gives "3g" and
                    // NETWORK_TYPE_LTE gives "4g". Any radio type not listed, including unknown,
                    // gives null.
                    switch (netType) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:// ~ 14-64 kbps
                        case TelephonyManager.NETWORK_TYPE_EDGE:// ~ 50-100
                        case TelephonyManager.NETWORK_TYPE_IDEN:// ~25 kbps
                        case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
                            networkType = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:// ~ 10+ Mbps
                            networkType = "4g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:// ~ 10-20 Mbps
                        case TelephonyManager.NETWORK_TYPE_HSUPA://
                        case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 2-14 Mbps
                        case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
                        case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
                        case TelephonyManager.NETWORK_TYPE_EHRPD:// ~ 1-2 Mbps
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5
                            networkType = "3g";
                            break;
                        default:
                            networkType = null;
                            break;
                    }
                    break;
                default:
                    networkType = null;
                    break;
            }
        } catch (Exception e) {
            //获取失败时忽略，返回当前已得到的结果
        }
        // If an exception occurs before the switch assigns a value, networkType is still null and
        // null is returned.
        return networkType;
    }

    /**
     * 获取运营商类型
     * 运营商的英文缩写如下：
     * 移动：CMCC（China）
     * 联通：China Unicom = CU
     * 电信：China Telecom = CT
     */
    public String getCellularOperatorType() {
        // Needs a SIM operator first and then enabled mobile data; either failure returns null. On
        // a Wi-Fi-only session with mobile data turned off, carrier is therefore null even when a
        // SIM is present.
        if (!hasSim(XLSSEventManager.getContext())) {
            return null;
        }
        if (!isMobileDataEnabled(XLSSEventManager.getContext())) {
            return null;
        }
        TelephonyManager manager = (TelephonyManager) XLSSEventManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator code string is compared against three fixed lists that map to the
        // labels 联通, 移动 and 电信. Any code outside the lists gives null.
        String operator = manager.getSimOperator();
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            return "联通";
        } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {
            return "移动";
        } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
            return "电信";
        }
        return null;
    }

    /**
     * 判断是否开启流量 需要系统权限
     */
    public boolean isMobileDataEnabled(Context context) {
        boolean isMobileEnable;
        try {
            // getMobileDataEnabled is looked up by name through reflection and made accessible
            // before it is invoked on the connectivity service.
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing method, a denied call, or a null result unboxed into a boolean all throw,
            // and the Throwable catch turns each of these into false.
            isMobileEnable = (Boolean) method.invoke(connectivityManager);
        } catch (Throwable e) {
            isMobileEnable = false;
        }
        return isMobileEnable;
    }

    /**
     * 是否有sim卡
     *
     * @param context
     * @return
     */
    private boolean hasSim(Context context) {
        // A SIM counts as present only when getSimOperator returns a non-empty string. A null or
        // empty operator code gives false.
        boolean bRet = true;
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telMgr.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            bRet = false;
        } else {
            bRet = true;
        }
        return bRet;
    }


    /**
     * 获取屏幕宽度和高度，单位为px
     *
     * @return
     */
    private String getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = XLSSEventManager.getContext().getResources().getDisplayMetrics();
        // Formats the current resource display metrics as width*height in pixels, for example
        // "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private String getVersionCode() {
        // Despite its name, the method returns the package's versionName, for example "1.2.0". If
        // the package manager cannot find this app's own package, the exception is printed and
        // null is returned.
        PackageManager packageManager = XLSSEventManager.getContext().getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo(XLSSEventManager.getContext().getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取手机状态管理者
     *
     * @param context
     * @return
     */
    public TelephonyManager getTelephonyManager(Context context) {
        // Fetches the telephony service from the given context. getNetWorkType uses it to read the
        // cellular radio type.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
