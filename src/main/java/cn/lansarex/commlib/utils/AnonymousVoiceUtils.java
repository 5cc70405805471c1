/*
 * Guards actions that conflict with an ongoing one-to-one anonymous voice session, judged from
 * UserManager's cached values. When the caller should stop, it shows a toast and returns true.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.lansarex.commlib.manager.UserManager;

public class AnonymousVoiceUtils {

    //匿名语音进行中时提示先退出，并返回true
    public static boolean blockIfAnonymousVoice(Context context) {
        if (!TextUtils.isEmpty(UserManager.getInstance().getCachedString()) &&
                TextUtils.equals("7", UserManager.getInstance().getCachedInt() + "")) {
            ToastUtils.show(context, "请先退出1对1匿名语音");
            return true;
        }
        return false;
    }


    /**
     * Same guard, but the action goes through when teamId equals the cached string, so only a
     * different target is blocked.
     */
    public static boolean blockIfOtherAnonymousVoice(Context context, String teamId) {
        if (!TextUtils.isEmpty(UserManager.getInstance().getCachedString()) &&
                TextUtils.equals("7", UserManager.getInstance().getCachedInt() + "") &&
                !TextUtils.equals(teamId, UserManager.getInstance().getCachedString())) {
            ToastUtils.show(context, "请先退出1对1匿名语音");
            return true;
        }
        return false;
    }
}
