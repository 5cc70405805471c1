package cn.lansarex.commlib.utils;

/**
 * Integer codes for phone-binding state: normal, bind later, or bind required.
 */
public class ConfigUtil {
    public static final int NORMAL = 0;
    public static final int NOT_NEED_TO_PHONE_BIND = 1; //稍后绑定手机号
    public static final int NEED_TO_PHONE_BIND = 2;
}
