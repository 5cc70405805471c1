/*
 * Singleton holding the matching entry points, reached through getInstance. Only startMatch looks
 * at its link: a non-empty link goes to CheeseLink.javaHandle and the masquerade route is skipped.
 * An empty or null link opens the masquerade matching activity with title and content extras. Each
 * other entry point opens one fixed RouteUtil page.
 */
package cn.lansarex.gates

import cn.lansarex.commlib.utils.RouteUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder

/**
 * Entry points to the matching pages. A non-empty link goes through CheeseLink first.
 */
class MatchManager private constructor() {

    /*面具房匹配*/
    fun startMatch(link: String?, title: String?) {
        // The two-argument form passes an empty content string.
        startMatch(link, title, "")
    }

    fun startMatch(link: String?, title: String?, content: String?) {
        if (!link.isNullOrEmpty()) {
            CheeseLink.javaHandle(link, null, title, content)
            return
        }
        ARouter.getInstance().build("/chatroommodule/ChatRoomMatchingMasqueradeActivity")
            .withString("title", title)
            .withString("content", content).navigation()
    }

    /*群聊速配*/
    fun joinMultiRoom(link: String?, from: String?, title: String?) {
        RouteUtil.getInstance().turnToMatchingNormalPage()
    }

    /*语音速配*/
    fun startSoulMatch() {
        RouteUtil.getInstance().turnToMatchingSoulMatchPage()
    }

    /*1v1速配*/
    fun joinSoloRoom(link: String?, from: String?, title: String?) {
        RouteUtil.getInstance().turnToMatching1v1MatchPage()
    }

    /*2v2聊天*/
    fun startTwoPartyMatch(link: String?, from: String?) {
        RouteUtil.getInstance().parseIntentUrl(AppContextHolder.getContext(), "twopartyMatch")
    }

    companion object {
        private val instance = MatchManager()

        @JvmStatic
        fun getInstance(): MatchManager = instance
    }
}
