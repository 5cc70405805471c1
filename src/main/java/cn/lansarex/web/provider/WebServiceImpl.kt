/*
 * Implements the web service: it opens web screens through ARouter routes, builds
 * javascript:eventDispatcher(...) commands, and either evaluates them in the top WebIndexActivity
 * or launches a fresh one carrying the command. Two suspend methods start a web flow, register
 * LifecycleEventBus listeners that resume the coroutine on "web_close" or "web_create_trade", and
 * attach cancellation handlers that unregister those listeners. Chat custom messages reach the
 * page through chatListener. reload attaches chatListener and destroyWebView detaches it, so the
 * two calls are meant to be paired.
 */
package cn.lansarex.web.provider

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import androidx.core.util.Pair
import cn.lansarex.commlib.manager.UserManager as UserInfoHolder
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.main.IMainService
import cn.lansarex.gates.web.IWebService
import cn.lansarex.web.ui.webview.CheeseWebViewFragment
import cn.lansarex.web.ui.webview.WebIndexActivity
import cn.lansarex.web.ui.webview.WebPayActivity
import cn.lansarex.web.util.WebDialogTask
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.data.LifecycleEventBus
import com.quavivex.base.data.TaskExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.URLDecoder
import java.net.URLEncoder

class WebServiceImpl : IWebService {

    override fun init(context: Context) {
    }

    /**
     * Reads the target from the url query parameter and immersed from its query parameter, which
     * defaults to false; nothing opens when url is missing or empty.
     */
    override fun showWebView(uri: Uri, title: String?) {
        val url = uri.getQueryParameter("url")
        val immersed = uri.getBooleanQueryParameter("immersed", false)
        if (!url.isNullOrEmpty()) {
            ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
                .withString("url", url)
                .withString("webViewTitle", title)
                .withBoolean("immersed", immersed)
                .navigation()
        }
    }

    fun sendWebDialogEvent(eventName: String, vararg params: Pair<String, String>){
        val sb: StringBuilder = StringBuilder("cheese://webDialog?eventName=$eventName")
        params.forEach {
            sb.append("&${it.first}=${URLEncoder.encode(it.second)}")
        }
        openUri(Uri.parse(sb.toString()))
    }

    // Turns the query parameters into a JS event payload and dispatches it to the web index page.
    override fun openUri(uri: Uri) {
        // Every query parameter except eventName and code goes into params. A parameter named
        // innerData is not added to params; it becomes the base of the data object.
        val params = ArrayMap<String, Any>()
        var eventName: String? = null
        var code = "0"
        var innerData: JsonElement? = null
        for (key in uri.queryParameterNames) {
            // A key with no value is read as an empty string and stored as such.
            val value = uri.getQueryParameter(key) ?: ""
            if (key == "eventName") {
                eventName = value
            } else if (key == "code") {
                code = value
            } else {
                // Only values whose first and last characters are both braces or both brackets are
                // tried as JSON. On a syntax error the raw string is kept instead.
                val isJsonObject = value.startsWith("{") && value.endsWith("}")
                val isJsonArray = value.startsWith("[") && value.endsWith("]")
                if (isJsonObject || isJsonArray) {
                    try {
                        val jsonElement =
                            GsonHolder.gson.fromJson(value, JsonElement::class.java)
                        if (key == "innerData") {
                            innerData = jsonElement
                        } else {
                            params[key] = jsonElement
                        }
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        params[key] = value
                    }
                } else {
                    params[key] = value
                }
            }
        }
        // The payload has the shape {"code": code, "data": innerData}. Here code stays a string,
        // with "0" as the default.
        val payload = JsonObject()

        // Without an innerData parameter, the data object starts out empty.
        if (innerData == null) {
            innerData = JsonObject()
        }
        payload.addProperty("code", code)
        payload.add("data", innerData)
        // Other parameters are merged into data only when data is a JSON object. If innerData
        // parsed to an array, they are dropped. Keys already present are overwritten. Example:
        // innerData={"a":1}&b=2 gives data {"a":1,"b":"2"}. params holds only Strings and
        // JsonElements, so the two branches cover every entry.
        if (innerData is JsonObject) {
            for ((key, value) in params.entries) {
                if (value is String) {
                    innerData.addProperty(key, value)
                    continue
                }
                if (value is JsonElement) {
                    innerData.add(key, value)
                }
            }
        }
        // An absent or empty eventName falls back to "webDialog".
        if (TextUtils.isEmpty(eventName)) {
            eventName = "webDialog"
        }
        // Passing eventName through Gson quotes and escapes it as a JS string literal, and the
        // payload is embedded as an object literal.
        val jsData: String =
            "javascript:eventDispatcher(" + GsonHolder.gson.toJson(eventName) + ", " + GsonHolder.gson.toJson(payload) + ")"
        // If the index page is on top, the command runs there at once. Otherwise any existing
        // index activity is finished and a new one is routed to with the command in the jsCommand
        // extra.
        val ac = ActivityStack.getInstance().topActivity
        if (ac is WebIndexActivity) {
            ac.jsEvaluate(jsData)
        } else {
            WebIndexActivity.getCurrent()?.finish()
            ARouter.getInstance().build("/module_web/cheesewebview/WebIndexActivity").withString("url", WebUrls.webviewIndexUrl)
                .withString("jsCommand", jsData)
                .navigation()
        }
    }

    /**
     * Same delivery as openUri, but with the fixed event name "webDialog". data is spliced in
     * verbatim, so callers must pass well-formed JSON text.
     */
    private fun dispatchWebDialog(data: String) {
        val jsData: String = "javascript:eventDispatcher(\"webDialog\"," + data + ")"
        val ac = ActivityStack.getInstance().topActivity

        if (ac is WebIndexActivity) {
            ac.jsEvaluate(jsData)
        } else {
            WebIndexActivity.getCurrent()?.finish()
            ARouter.getInstance().build("/module_web/cheesewebview/WebIndexActivity").withString("url", WebUrls.webviewIndexUrl)
                .withString("jsCommand", jsData)
                .navigation()
        }
    }


    override fun hasWebView(activity: Activity): Boolean {
        return activity is WebIndexActivity
    }

    override fun clearSession() {
        // Submits a WebDialogTask to TaskExecutor and returns without waiting for it.
        TaskExecutor.submit(WebDialogTask())
    }

    /**
     * Starts WebPayActivity for type and suspends until a "web_close" event, then returns true.
     * This coroutine completes only through that event or by cancellation, and cancellation
     * unregisters the listener.
     */
    override suspend fun checkWebPermission(type: String, onClose: () -> Unit) = suspendCancellableCoroutine<Boolean> { conti ->
        WebPayActivity.start(type)
        val onH5CloseEventListener = CloseResultListener(onClose, conti)
        LifecycleEventBus.register(onH5CloseEventListener, "web_close")
        conti.invokeOnCancellation(CloseCancelHandler(onH5CloseEventListener))
    }

    /**
     * Opens the accountRechargePayment web dialog and suspends until the page reports a trade or
     * closes. A trade yields its String data, or null when the data is not a String. A close
     * yields null. Both listeners share one continuation, so whichever event comes first decides
     * the result.
     */
    override suspend fun createShareLink(
        coinsId: Long,
        channelCode: String,
        platformMode: String,
        platformType: String,
        reason: String,
        from: String,
        location: String,
        onClose: () -> Unit,
    ) = suspendCancellableCoroutine<String?> { cont ->
        sendWebDialogEvent(
            "accountRechargePayment",
            Pair("coinsId", "$coinsId"),
            Pair("channelCode", channelCode),
            Pair("platformMode", platformMode),
            Pair("platformType", platformType),
            Pair("reason", reason),
            Pair("from", from),
            Pair("location", location),
        )
        val onReceiveEventListener = TradeEventListener(cont)
        val onH5CloseEventListener = CloseEventListener(onClose, cont)
        LifecycleEventBus.register(onReceiveEventListener, "web_create_trade")
        LifecycleEventBus.register(onH5CloseEventListener, "web_close")
        cont.invokeOnCancellation(UnregisterOnCancel(onReceiveEventListener, onH5CloseEventListener))
    }

    /**
     * Builds a CheeseWebViewFragment whose url argument is the url query parameter with immersed
     * appended. A missing url is stored as null.
     */
    override fun getNavigator(cheeseSchemaUrl: String): IMainService.MainNavigator {
        val mCheeseWebViewFragment = CheeseWebViewFragment()
        val uri = Uri.parse(cheeseSchemaUrl)
        var url = uri.getQueryParameter("url")
        val immersed = uri.getBooleanQueryParameter("immersed", false)
        val mCheeseWebViewFragmentArgs = Bundle()
        if (!TextUtils.isEmpty(url)) {
            // Uses & when the url already has a query. Example: page?a=1 with immersed true
            // becomes page?a=1&immersed=true, while page becomes page?immersed=true.
            url = if (url!!.contains("?")) {
                "$url&immersed=$immersed"
            } else {
                "$url?immersed=$immersed"
            }
        }
        mCheeseWebViewFragmentArgs.putString("url", url)
        mCheeseWebViewFragment.arguments = mCheeseWebViewFragmentArgs
        return mCheeseWebViewFragment
    }

    /**
     * Unlike showWebView, this opens the route without checking url for emptiness.
     */
    override fun showWebViewWithUrl(url: String, title: String?, immersed: Boolean) {
        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
            .withString("url", url)
            .withString("webViewTitle", title)
            .withBoolean("immersed", immersed)
            .navigation()
    }

    /**
     * Builds the same eventDispatcher command as openUri, but code is the number 0 and every value
     * is a string. It is only evaluated in an existing WebIndexActivity; with none, nothing
     * happens.
     */
    override fun openWebWithParams(eventName: String, vararg params: Pair<String, String>) {
        val payload = JsonObject()
        val innerData = JsonObject()
        for (pair in params) {
            innerData.addProperty(pair.first, pair.second)
        }
        payload.addProperty("code", 0)
        payload.add("data", innerData)
        val jsData =
            "javascript:eventDispatcher(" + GsonHolder.gson.toJson(eventName) + ", " + GsonHolder.gson.toJson(payload) + ")"
        (WebIndexActivity.getCurrent())?.jsEvaluate(jsData)
    }

    override fun reload() {
        // Does nothing when the chat service is unavailable.
        LinkHelper.getChatService()?.addMessageReceiveListener(chatListener)
    }

    override fun destroyWebView() {
        LinkHelper.getChatService()?.removeMessageReceiverListener(chatListener)
    }

    // Forwards lovers-activity messages for the current user and webDialog-targeted messages to the web page.
    private val chatListener = object: IChatService.MessageReceiveListener {
        // Plain message URIs are ignored.
        override fun onMessageReceived(messageId: String?, uri: Uri) {
        }

        // Returns true exactly when it dispatched the message to the web page.
        override fun onCustomMessage(
            event: String?,
            id: String?,
            name: String?,
            data: JsonElement?,
            customText: String,
            customBody: JsonObject
        ): Boolean {
            // The lovers-activity names are decided here, and every path returns, so they never
            // reach the msgTargetPage check below.
            when(name) {
                "activityQuitLovers", "activitySelectedBoth", "activityInviteLovers" -> {
                    // A non-object data ends the handler with false. Because let is inline, this
                    // return exits onCustomMessage, not just the lambda.
                    val invitees = data?.let {
                        if (!it.isJsonObject) return false
                        it.asJsonObject["invitees"]
                    }
                    if (invitees != null && invitees.isJsonObject) {
                        val userId = invitees.asJsonObject["userId"]
                        if (userId != null && userId.isJsonPrimitive) {
                            // Only messages whose invitees.userId equals the logged-in user's id
                            // are forwarded.
                            if (userId.asString == UserInfoHolder.getInstance().userId) {
                                // The whole customBody, not only data, is wrapped as
                                // {"code":0,"data":...}; JsonObject.toString yields its JSON text.
                                val data = "{\"code\":0,\"data\":$customBody}"
                                dispatchWebDialog(data)
                                return true
                            }
                            return false
                        }
                    }
                    return false
                }
                "activityInviteAcceptLovers", "activityInviteRejectLovers", "activityInviteTimeoutLovers" -> {
                    // The reply-type names check the inviter's userId instead of the invitees'.
                    val inviter = data?.let {
                        if (!it.isJsonObject) return false
                        it.asJsonObject["inviter"]
                    }
                    if (inviter != null && inviter.isJsonObject) {
                        val userId = inviter.asJsonObject["userId"]
                        if (userId != null && userId.isJsonPrimitive) {
                            if (userId.asString == UserInfoHolder.getInstance().userId) {
                                val data = "{\"code\":0,\"data\":$customBody}"
                                dispatchWebDialog(data)
                                return true
                            }
                            return false
                        }
                    }
                    return false
                }
            }
            val msgTargetPage = customBody["msgTargetPage"]
            if (msgTargetPage != null && msgTargetPage.isJsonPrimitive) {
                val targetPage = msgTargetPage.asString
                if (targetPage.startsWith("cheese://")) {
                    when(Uri.parse(targetPage).host) {
                        "webDialog" -> {
                            val payload = JsonObject()
                            payload.addProperty("code", 0)
                            try {
                                payload.add("data", GsonHolder.gson.fromJson(customText, JsonElement::class.java))
                            } catch (e: JsonSyntaxException) {
                                // Unparseable customText leaves the message unhandled.
                                return false
                            }
                            dispatchWebDialog(GsonHolder.gson.toJson(payload))
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
