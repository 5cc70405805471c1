/*
 * Static getters and setters keeping user profile strings and a token in MMKV's default instance,
 * each under its own fixed key. init must run with the Application before any other call, because
 * MMKV.defaultMMKV needs MMKV.initialize first.
 */
package cn.lansarex.commlib.user;

import android.app.Application;

import com.tencent.mmkv.MMKV;

public class StarPrefUtil {

    private static final String UID = "uid";
    private static final String NICKNAME = "nickname";
    private static final String AVATAR = "avatar";
    private static final String GENDER = "gender";
    private static final String BIRTHDAY = "birthday";
    private static final String TOKEN = "token";

    /**
     * Sets up MMKV storage for the whole process.
     */
    public static void init(Application context) {
        MMKV.initialize(context);
    }

    /**
     * Every getter returns "" for a key never saved, so callers test for emptiness rather than
     * null.
     */
    public static String getUid() {
        return MMKV.defaultMMKV().getString(UID, "");
    }

    /**
     * Each save writes straight to the store, with no separate commit step.
     */
    public static void saveUid(String uid) {
        MMKV.defaultMMKV().putString(UID, uid);
    }

    public static String getNickName() {
        return MMKV.defaultMMKV().getString(NICKNAME, "");
    }

    public static void saveNickName(String nickname) {
        MMKV.defaultMMKV().putString(NICKNAME, nickname);
    }


    public static String getAvatar() {
        return MMKV.defaultMMKV().getString(AVATAR, "");
    }

    public static void saveAvatar(String avatar) {
        MMKV.defaultMMKV().putString(AVATAR, avatar);
    }


    public static String getGender() {
        return MMKV.defaultMMKV().getString(GENDER, "");
    }

    public static void saveGender(String gender) {
        MMKV.defaultMMKV().putString(GENDER, gender);
    }


    public static String getBirthday() {
        return MMKV.defaultMMKV().getString(BIRTHDAY, "");
    }

    public static void saveBirthday(String birthday) {
        MMKV.defaultMMKV().putString(BIRTHDAY, birthday);
    }


    public static String getToken() {
        return MMKV.defaultMMKV().getString(TOKEN, "");
    }

    public static void saveToken(String token) {
        MMKV.defaultMMKV().putString(TOKEN, token);
    }
}
