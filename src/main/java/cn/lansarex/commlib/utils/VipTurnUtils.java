/*
 * Maps user levels to mipmap drawable ids. VIP levels are grouped by arithmetic into ten icons.
 * Wealth and charm levels are found by scanning the field names of R.mipmap through reflection for
 * a prefix followed by the level. Each match is then resolved back to an id with
 * Resources.getIdentifier in the app's package. When no rule matches, a gray or level-0 icon is
 * returned.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.lansarex.commlib.R;

import java.lang.reflect.Field;

/**
 * Vip等级及财富、魅力等级转换为图标
 */
public class VipTurnUtils {


    //vip等级转换图标（从1开始，每10级一个图标）
    public static int vipPicId(String vipLevel, String vipNumber) {
        // An empty or "0" vipNumber yields the gray icon whatever the level is.
        if (TextUtils.isEmpty(vipNumber) || "0".equals(vipNumber)) {
            return R.mipmap.vip_gray;
        }
        int value;
        if (TextUtils.isEmpty(vipLevel)) {
            return R.mipmap.vip_gray;
        } else {
            value = NumberUtils.parseInt(vipLevel);
        }
        // Ten levels share each icon: levels 1–10 give (0..9)/10 = 0, so vip_one; 25 gives 24/10 =
        // 2, so vip_three; 100 gives vip_ten; 101 gives 10, so gray. Java division truncates
        // toward zero, so level 0 gives -1/10 = 0, so vip_one, while -10 gives -11/10 = -1, so
        // gray.
        switch ((value - 1) / 10) {
            case 0:
                return R.mipmap.vip_one;
            case 1:
                return R.mipmap.vip_two;
            case 2:
                return R.mipmap.vip_three;
            case 3:
                return R.mipmap.vip_four;
            case 4:
                return R.mipmap.vip_five;
            case 5:
                return R.mipmap.vip_six;
            case 6:
                return R.mipmap.vip_seven;
            case 7:
                return R.mipmap.vip_eight;
            case 8:
                return R.mipmap.vip_nine;
            case 9:
                return R.mipmap.vip_ten;
            default:
                return R.mipmap.vip_gray;
        }
    }

    /**
     * 财富等级转换为图标
     * 按名称包含 cf_财富等级 的 mipmap 查找，找不到时用 cf_ml_0
     */
    public static int wealthLevelToIcon(int levelName, Context context) {
        int icon = R.mipmap.cf_ml_0;
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        Field[] fields = R.mipmap.class.getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            // This is a substring test, so level 1 also matches names such as cf_10 or cf_12; the
            // loop takes the first match that getDeclaredFields yields.
            if (fields[i].getName().contains("cf_" + levelName)) {
                // The field name is turned back into an id with getIdentifier, in the mipmap type
                // of the app's package.
                icon = resources.getIdentifier(fields[i].getName(), "mipmap", packageName);
                break;
            }
        }
        return icon;
    }

    /**
     * 魅力等级转换为图标
     * ml_m_魅力等级 男
     * ml_f_魅力等级 女（sex 为 "2"）
     * 找不到时用 cf_ml_0
     */
    public static int charmLevelToIcon(int levelName, String sex, Context context) {
        int icon = R.mipmap.cf_ml_0;
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        Field[] fields = R.mipmap.class.getDeclaredFields();

        // Only "2" selects the female prefix; any other value, including null, uses the male one,
        // because TextUtils.equals accepts null.
        if (TextUtils.equals(sex, "2")) {
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                // Same substring matching as the wealth lookup, so "ml_f_1" also matches
                // "ml_f_10".
                if (fields[i].getName().contains("ml_f_" + levelName)) {
                    icon = resources.getIdentifier(fields[i].getName(), "mipmap", packageName);
                    break;
                }
            }
        } else {
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                // Same substring matching with the "ml_m_" prefix.
                if (fields[i].getName().contains("ml_m_" + levelName)) {
                    icon = resources.getIdentifier(fields[i].getName(), "mipmap", packageName);
                    break;
                }
            }
        }
        return icon;
    }


}
