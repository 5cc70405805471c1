package cn.lansarex.commlib.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The "what we have in common" lines of a match.
 */
public class SamePointDesUtils {

    /**
     * @param era the shared birth decade, e.g. 95 or "95"
     */
    public static String buildAgeSamePointDes(Context context, Object era) {
        if (era == null || TextUtils.isEmpty(era.toString())) return "";
        return "你们都是" + era + "后";
    }

    /**
     * @param astro the shared star sign
     * @param score how well the signs match, in percent
     */
    public static String buildAstroSamePointDes(Context context, String astro, int score) {
        if (TextUtils.isEmpty(astro)) return "";
        return "你们都是" + astro + "，星座契合度" + score + "%";
    }
}
