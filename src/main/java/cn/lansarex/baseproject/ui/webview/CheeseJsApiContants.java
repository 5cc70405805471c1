/*
 * String constants for a web view's JavaScript API: message names prefixed with JS, lowercase
 * field keys, and a version value.
 */
package cn.lansarex.baseproject.ui.webview;

public class CheeseJsApiContants {

    public static final String JS_VERSION = "1.0.8";

    public static final String JS_NEED_PAY = "JSNeedPay";
    public static final String JS_NEED_PAY_PAYTYPE = "payType";
    public static final String JS_CLOSE = "JSClose";
    public static final String JS_CLOSE_PAGE = "JSClosePage";



    public static final String JS_REQUEST_INFO = "JSRequestInfo";
    public static final String JS_REQUEST_INFO_UID = "uid";


    /**
     * 版本号
     */
    public static final String JS_VERSION_JS = "jsVersion";
    /**
     * Message name, separate from the jsVersion key declared just above.
     */
    public static final String JS_GETVERSION = "JSGetVersion";
    public static final String JS_GET_ATOM_INFO = "JSGetAtomInfo";
}
