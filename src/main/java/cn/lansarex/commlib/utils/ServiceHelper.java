package cn.lansarex.commlib.utils;

/**
 * Entry points to the official customer service conversation.
 */
public class ServiceHelper {

    public static void openCustomerService() {
        YSFUtils.toCustom();
    }

    /**
     * Account deletion is handled by customer service.
     */
    public static void openUnregister() {
        YSFUtils.toCustom();
    }

    public static void notifyUnavailable() {
        ToastUtils.show("客服暂时无法接通，请稍后再试");
    }
}
