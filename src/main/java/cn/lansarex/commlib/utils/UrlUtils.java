package cn.lansarex.commlib.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * URL helpers.
 */
public class UrlUtils {

    /**
     * The extension of the URL's last path segment with its dot, e.g. ".svga"; "" when it has none.
     */
    public static String getFileSuffix(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) return "";
        int dot = segment.lastIndexOf('.');
        return dot >= 0 ? segment.substring(dot) : "";
    }
}
