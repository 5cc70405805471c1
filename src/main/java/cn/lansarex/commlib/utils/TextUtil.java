package cn.lansarex.commlib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.lansarex.commlib.user.WebUrls;

/**
 * Small text helpers.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The text, or "" for null.
     */
    public static String checkStringNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The text with every space removed, including full-width spaces; "" for null.
     */
    public static String trimSpaces(String text) {
        if (text == null) return "";
        return text.replaceAll("[\\s\u3000]", "");
    }

    /**
     * A phone number with its middle four digits hidden, e.g. 138****5678.
     */
    public static String maskMiddle(String phone) {
        if (phone == null || phone.length() < 7) return phone == null ? "" : phone;
        int start = (phone.length() - 4) / 2;
        return phone.substring(0, start) + "****" + phone.substring(start + 4);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The page title for a money page: 充值 for the recharge page, 兑换 for the exchange page.
     */
    public static String getExchangeLabel(String url) {
        if (TextUtils.equals(url, WebUrls.exchangePageUrl)) return "兑换";
        return "充值";
    }
}
