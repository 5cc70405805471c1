/*
 * Saves and reads one text value in preferences under a key that ends with the current user's id,
 * so each user keeps a separate value.
 */
package cn.lansarex.commlib.utils

import cn.lansarex.commlib.manager.UserManager
import com.quavivex.base.activity.AppContextHolder as AppContext

/**
 * @description：颜值评分发送文案的本地存取, 按用户区分
 */

object FaceScoreStore {

    fun saveMessage(msg: String) {
        PrefsUtil.putValue(
            AppContext.context,
            "face_score_send_msg" + UserManager.ins().id,
            msg
        )
    }

    /**
     * Returns the empty string when nothing was saved for this user, and the cast assumes the
     * stored value is a String.
     */
    fun getMessage(): String {
        return PrefsUtil.get(
            AppContext.context,
            "face_score_send_msg" + UserManager.ins().id,
            ""
        ) as String
    }
}
