package cn.lansarex.commlib.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * The last path segment of a file path or URL; "" for null.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public static void copyContentToClipboard(Context context, String content) {
        TextUtil.copyToClipboard(context, content);
    }
}
