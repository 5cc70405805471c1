/*
 * Routes in-app link strings to the right action and reports each result as an Int, where 0 means
 * handled and -1 means rejected or failed. `open` is the main entry: it sends three special links
 * to `handleLink`, recharge links to a suspended page flow, web URLs to the web view, and anything
 * else to `RouteUtil`. `handleLink` picks one of three private handlers. Two of those handlers
 * fetch data through `CheeseRepository`, and both turn any thrown exception into a failed
 * `Response` with `errorResponse`, so the success check is the only branch they need.
 * Non-suspending overloads start coroutines in `GlobalScope` for Java callers and callback-based
 * callers.
 */
package cn.lansarex.gates

import android.app.Activity
import android.net.Uri
import android.view.View
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.dialog.SignInDialog
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.routermatch.IMatchCallService
import cn.lansarex.commlib.ui.EnterRoomManager
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.AnonymousVoiceUtils
import cn.lansarex.commlib.utils.RouteUtil
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog
import cn.lansarex.gates.calling.ICallingService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.dialog.BaseViewDialog
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

object CheeseLink {
    /*打开链接的结果回调*/
    interface OpenCallback {
        fun onSuccess(result: Boolean?)
        fun onFailure(code: String?, errorMsg: String?)
    }

    /*链接处理后页面状态回调*/
    interface OnStateChangedListener {
        fun onStateChanged(state: Int)
    }

    /*结果回调接口*/
    interface ResultCallback {
        fun onResult(result: Int);
    }

    /*输入密码后加入房间*/
    class LinkEnterCallback(private val roomId: String) : EnterRoomManager.EnterRoomCallBack {
        /**
         * Joins the room this callback was created for, using the password the user typed in.
         */
        override fun enter(password: String) {
            ChatRoomManager.getInstance().joinRoom(roomId, password);
        }
    }

    /*输入密码后加入房间*/
    class ChatEnterCallback(private val roomId: String) : EnterRoomManager.EnterRoomCallBack {
        override fun enter(password: String) {
            ChatRoomManager.getInstance().joinRoom(roomId, password);
        }
    }

    /*按当前用户性别弹出形象弹窗*/
    class GenderDialogRunnable(private val activity: Activity) : Runnable {
        /**
         * The dialog's gender comes from the cached current user. The click listener does nothing,
         * so the dialog's click behaviour is whatever `RealAvatarDialog` does by itself.
         */
        override fun run() {
            RealAvatarDialog(activity, Gender.fromGender(
                    UserManager.getInstance().userInfo.gender),
                    View.OnClickListener { }).show()
        }
    }

    /*判断是否为签到弹窗*/
    class SignInDialogPredicate : (BaseViewDialog) -> Boolean {
        /**
         * A function type, so it can be passed wherever a `(BaseViewDialog) -> Boolean` filter is
         * expected.
         */
        override fun invoke(t: BaseViewDialog): Boolean {
            return t is SignInDialog
        }

    }

    /*检查链接*/
    suspend fun handleLink(link: String?, from: String?, title: String?, content: String?): Int {
        // A null or empty link returns -1. Any link that none of the branches below match returns
        // 0, which means "not a special link", not a failure.
        if (link == null || link == "") return -1;
        return when (link) {
            LinkManager.PERSONAL_MATCH_LINK -> {
                // A null `from` means source 0. Otherwise `from` must be a decimal integer string,
                // or `Integer.valueOf` throws `NumberFormatException`.
                handleLinkMatch(ActivityStack.getInstance().currentActivity(), if (from == null) 0 else Integer.valueOf(from));
            }
            LinkManager.USER_STATUS_LINK -> {
                handleLinkUserStatus(from!!);
            }
            LinkManager.ChatRoomMatchingMasqueradeActivity -> {
                handleLinkChatRoom(title ?: "", content ?: "");
            }
            else -> {
                0;
            }
        }
    }

    @Throws(Exception::class)
    private suspend fun handleLinkUserStatus(userId: String): Int {
        // A 401 response triggers the unauthorized handler but is still passed on. Any exception
        // becomes a 400 error response, so `statusResult` is never null.
        val statusResult = try {
            val response = CheeseRepository.fetchUserStatuses(
                    listOf(userId))
            if (response.code() == 401) {
                AuthManager.onUnauthorized()
            }
            response
        } catch (e: Exception) {
            errorResponse(e)
        } as Response<List<UserStatusInfoModel>>

        if (statusResult.isSuccessful && statusResult.body() is List<*>) {
            // Picks the entry whose `userId` text equals the requested id. If there is no match,
            // `resId` stays null and the invite goes out without screensaver content.
            val userStatus = statusResult.body()!!.find {
                it.userId.toString() == userId
            }
            val resId = userStatus?.screensaver?.content
            val callingService = ARouter.getInstance().navigation(
                    ICallingService::class.java)
            callingService?.sendCallInvite(userId, resId)
        }

        // On a failed or non-list response, the invite is still sent, just with null content. The
        // method returns 0 on both paths.
        if (!(statusResult.isSuccessful && statusResult.body() is List<*>)) {
            val statusError = errorPair(statusResult)
            val callingService = ARouter.getInstance().navigation(
                    ICallingService::class.java)
            callingService?.sendCallInvite(userId, null)
        }

        return 0;
    }
    @Throws(Exception::class)
    private suspend fun handleLinkMatch(lastActivity: Activity, source: Int?): Int {
        val matchTypes = 2
        val call = ARouter.getInstance().navigation(IMatchCallService::class.java)
        // Returns 0 when the match service reports that the match started, and -1 when it returns
        // false.
        return if (call.startMatch(lastActivity, matchTypes, source)) 0 else -1;
    }

    @Throws(Exception::class)
    private suspend fun handleLinkChatRoom(title: String, content: String): Int {
        // Wrapped the same way as in `handleLinkUserStatus`: a 401 calls the unauthorized handler,
        // and any exception becomes a failed response.
        val defaultSettings = try {
            val response = CheeseRepository.fetchDefaultSettings()
            if (response.code() == 401) {
                AuthManager.onUnauthorized()
            }
            response
        } catch (e: Exception) {
            errorResponse(e)
        } as Response<*>

        if (defaultSettings.isSuccessful) {
            val result = defaultSettings.body()
            // The anonymous-voice check runs only after the settings call succeeds. If it blocks,
            // the method returns -1 and the activity is not opened.
            val prohibit = AnonymousVoiceUtils.blockIfAnonymousVoice(
                    AppContextHolder.context);
            if (prohibit) {
                return -1;
            }
            ARouter.getInstance().build(
                    "/chatroommodule/ChatRoomMatchingMasqueradeActivity")
                    .withString("title", title)
                    .withString("content", content).navigation()
            return 0;
        }
        if (!defaultSettings.isSuccessful) {
            val defaultError = errorPair(defaultSettings)
            return -1;
        }
        return 0;
    }

    /*供Java调用，在协程中处理链接*/
    fun javaHandle(link: String?, from: String?, title: String?, content: String?) {
        // A `GlobalScope` launch is not tied to any screen's lifecycle, and the result of
        // `handleLink` is thrown away.
        GlobalScope.launch {
            handleLink(link, from, title, content);
        }
    }

    /*供Java调用，处理结果通过回调返回*/
    fun javaHandle(link: String?, from: String?, title: String?, content: String?, callback: ResultCallback?) {
        GlobalScope.launch {
            val result = handleLink(link, from, title, content);
            // `GlobalScope.launch` has no dispatcher set here, so `onResult` runs on a
            // `Dispatchers.Default` thread, not on the main thread.
            callback?.onResult(result);
        }
    }

    /*打开链接：特殊链接、充值页、网页，其余交给 RouteUtil 解析；返回 0 成功，-1 失败*/
    suspend fun open(link: String?, from: String?): Int = open(link, from, "", "")

    private suspend fun open(link: String?, from: String?, title: String?, content: String?): Int {
        // The three special-link checks must come first, because those links would otherwise fall
        // through to the host, web or `RouteUtil` checks below.
        if (link.isNullOrEmpty()) return -1
        if (link == LinkManager.PERSONAL_MATCH_LINK || link == LinkManager.USER_STATUS_LINK
                || link == LinkManager.ChatRoomMatchingMasqueradeActivity) {
            return handleLink(link, from, title ?: "", content ?: "")
        }
        if (Uri.parse(link).host == "recharge") {
            // The caller stays suspended until `rechargePageCoroutine` resumes the continuation it
            // is given. The value it resumes with becomes this method's return value.
            return coroutineScope { suspendCancellableCoroutine { launch { rechargePageCoroutine(from, it) } } }
        }
        if (RouteUtil.isWebUrl(link)) {
            ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                    .withString("url", link).navigation()
            return 0
        }
        // The result of `parseIntentUrl` is not checked, so every link that reaches this point
        // returns 0.
        RouteUtil.getInstance().parseIntentUrl(AppContextHolder.getContext(), link)
        return 0
    }

    /*在视图所在页面打开链接，结果通过回调返回*/
    fun open(view: View?, link: String?, from: String?, title: String?, content: String?, callback: OpenCallback?) {
        // Runs on the main thread, so both callbacks fire there. A non-zero result is passed to
        // `onFailure` as text, for example -1 becomes "-1", with a null message.
        GlobalScope.launch(Dispatchers.Main) {
            val result = open(link, from, title, content)
            if (result == 0) callback?.onSuccess(true) else callback?.onFailure(result.toString(), null)
        }
    }

    /**
     * `title` is ignored, and this and the thin wrappers below all forward to the two-argument
     * `open`.
     */
    suspend fun openLink(link: String?, from: String?, title: CharSequence? = null): Int = open(link, from)

    fun openLink(view: View?, link: String?, from: String?, title: String?, content: String?) {
        open(view, link, from, title, content, null)
    }

    suspend fun openUrl(link: String?, from: String?): Int = open(link, from)

    suspend fun sendCard(link: String?, from: String?): Int = open(link, from)

    suspend fun check(link: String?, from: String?): Int = open(link, from)

    suspend fun resolveLink(data: Uri?, from: String?): Int = open(data?.toString(), from)

    /*转换链接：不是链接时打开网页地址 url，否则打开 link*/
    fun convertLink(link: String, url: String?, focusId: String?, asyncUrl: String?, linkType: Int, isLink: Boolean?): String {
        // Chooses `url` only when `isLink` is exactly false and `url` is non-empty. For example,
        // `isLink` = null with `url` "a" still returns `link`.
        return if (isLink == false && !url.isNullOrEmpty()) url else link
    }

    /*打开链接的网页地址，返回处理结果：0 成功，-1 失败*/
    suspend fun fetchLinkResult(focusId: String?, source: String?, url: String?, activityName: String?): Int = open(url, source)

    /*是否为本应用的 H5 页面*/
    fun isSelfUrl(url: String?): Boolean {
        // A plain prefix test, so a null URL gives false.
        return url != null && url.startsWith(WebUrls.internalUrl)
    }

    /*给链接拼上对方用户信息，生成卡片链接*/
    fun buildCard(url: String, id: String?, name: String?, avatar: String?, gender: Int?, realChecked: Boolean?): String {
        // `Uri.Builder` encodes each value. Missing values are filled with defaults: `gender` null
        // becomes "0", `realChecked` null becomes "false", and a null id, name or avatar becomes
        // an empty string.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("userId", id ?: "")
                .appendQueryParameter("nickname", name ?: "")
                .appendQueryParameter("avatar", avatar ?: "")
                .appendQueryParameter("gender", (gender ?: 0).toString())
                .appendQueryParameter("realChecked", (realChecked == true).toString())
                .build().toString()
    }

    fun buildUrl(url: String, id: String?, name: String?, avatar: String?, gender: Int?, realChecked: Boolean?): String =
            buildCard(url, id, name, avatar, gender, realChecked)

    /*获取错误的相应数据*/
    private fun errorResponse(e: Exception): Response<Any> {
        e.printStackTrace()
        // `SocketTimeoutException` must be checked before `IOException`, because it is a subclass.
        // In the other order, timeouts would get the generic network-failure text.
        val errorMessage = when (e) {
            is HttpException -> {
                if (e.code() == 401) {
                    "登录超时，请重新授权登录"
                } else {
                    "${e.code()} ${e.message()}"
                }
            }
            is SocketTimeoutException -> "请求超时，请检查网络连接"
            is IOException -> "请求失败，请检查网络连接"
            is JsonIOException, is JsonParseException, is JsonSyntaxException -> "请求数据异常，请稍后再试"
            else -> "网络异常"
        }

        @Suppress("unchecked_cast")
        return Response.error(
                400,
                ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMessage)
        )
    }

    /*解析错误响应中的错误码与错误信息*/
    private fun errorPair(response: Response<*>): Pair<Int, String?> {
        // `string()` reads the error body, so it can be read only once per response.
        val errorContent = response.errorBody()?.string()
        if (errorContent.isNullOrEmpty()) {
            return Pair(response.code(), "网络错误")
        }

        // Bodies that look like JSON give the server's `code` and `msg`. `optInt` gives 0 when
        // `code` is absent. Unparseable JSON and plain text fall back to the HTTP status and the
        // raw text.
        return if (errorContent.startsWith("{")) {
            try {
                val json = JSONObject(errorContent)
                Pair(json.optInt("code"), json.optString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(response.code(), errorContent)
            }
        } else {
            Pair(response.code(), errorContent)
        }
    }
}
