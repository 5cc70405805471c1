/*
 * Static configuration for five vendor push services: string credentials per vendor and, for each,
 * a pair of numeric business ids, one with a _DEBUG suffix. Nothing here picks between a pair;
 * code that reads these constants decides which one applies.
 */
package cn.lansarex.im_rtc.push;

/**
 * 推送需要配置自己的appid，appkey等信息
 */
public class PrivateConstants {
    //小米推送
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";
    //小米推送业务id
    public static final long XM_PUSH_BUZID = 14439;
    /**
     * Each _DEBUG id is a separate long value from its non-debug partner, so changing one does not
     * change the other.
     */
    public static final long XM_PUSH_BUZID_DEBUG = 15839;


    //华为推送
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";
    //华为推送业务id
    public static final long HW_PUSH_BUZID = 14440;
    public static final long HW_PUSH_BUZID_DEBUG = 15844;

    //魅族推送
    public static final String MZ_PUSH_APPID = "YOUR_MZ_PUSH_APPID";
    public static final String MZ_PUSH_APPKEY = "YOUR_MZ_PUSH_APPKEY";
    //魅族推送业务id
    public static final long MZ_PUSH_BUZID = 14442;
    public static final long MZ_PUSH_BUZID_DEBUG = 15845;

    //OPPO推送
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
    /**
     * This vendor alone needs a third credential, an app secret, next to its id and key.
     */
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";
    //OPPO推送业务id
    public static final long OPPO_PUSH_BUZID = 14446;
    public static final long OPPO_PUSH_BUZID_DEBUG = 15847;

    //VIVO推送
    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID";
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY";
    //VIVO推送业务id
    public static final long VIVO_PUSH_BUZID = 14444;
    public static final long VIVO_PUSH_BUZID_DEBUG = 15846;
}
