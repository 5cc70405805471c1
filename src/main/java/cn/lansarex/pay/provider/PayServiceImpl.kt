/*
 * Implements the pay service that ARouter resolves. On init it hooks a chat message listener, and
 * its entry points fetch recharge items and open a dialog. Each flow first checks the activity,
 * then suspends inside launchInView on the activity's decor view while the list loads. If the list
 * holds an item with once == 1, a first-purchase dialog opens for that single item; otherwise a
 * regular dialog gets the full list. Two private fetchers share the same error handling and return
 * null on any failure, which skips the dialog.
 */
package cn.lansarex.pay.provider

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.model.RechargeItemModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.pay.ui.CallFirstPayDialog
import cn.lansarex.pay.ui.CallRechargeDialog
import cn.lansarex.pay.ui.EvaluateFirstPayDialog
import cn.lansarex.pay.ui.EvaluateRechargeDialog
import cn.lansarex.pay.ui.FirstPayDialog
import cn.lansarex.pay.ui.PayDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.ext.launchInView
import com.quavivex.base.net.AuthManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class PayServiceImpl : IPayService {

    /*
      provider 注册初始化方法
      arouter路由寻找此provider时会调用一次初始化方法
     */
    override fun init(context: Context?) {//初始化
        // Each init call creates and adds a new RechargeMessageListener, so repeated calls would
        // register duplicates.
        registerMessageListener()
    }

    //监听消息
    private fun registerMessageListener() {
        // If the chat service route resolves to null, the ?. call skips registration and VIP
        // reward messages go unhandled by this module.
        ARouter.getInstance()
            .navigation(IChatService::class.java)?.addMessageReceiveListener(RechargeMessageListener())
    }

    override fun showLackBalanceDialog(activity: Activity?, source: String) {
        // A null or destroyed activity ends the flow before any request is made.
        if (activity == null || activity.isDestroyed) return
        activity.window.decorView.launchInView {
            // Null means the fetch failed or the body was not a list; nothing is shown and no
            // error reaches the user from here.
            val choices = fetchRechargeChoices()
            if (choices != null) {
                // Only the first item with once == 1 is used; with once values 0, 1, 1 the
                // first-pay dialog opens for the second item alone.
                val firstChoice = choices.firstOrNull { it.once == 1 } // 首充项
                if (firstChoice != null) {
                    FirstPayDialog(source, firstChoice)
                        .setOnPayResult {
                            // A true result chains into a PayDialog built from the source alone,
                            // without the fetched list; a false result ends the flow.
                            if (it) {
                                PayDialog(source).showInActivity(activity)
                            }
                        }
                        .showInActivity(activity)
                } else {
                    PayDialog(source, choices)
                        .showInActivity(activity)
                }
            }
        }
    }

    // The callers' recharge and pay entries all open the lack-of-balance flow.
    override fun openRecharge(activity: Activity?, source: String) = showLackBalanceDialog(activity, source)

    override fun showRecharge(activity: Activity?, source: String) = showLackBalanceDialog(activity, source)

    override fun showRechargeDialog(activity: Activity?, source: String) = showLackBalanceDialog(activity, source)

    override fun showPay(activity: Activity?, source: String) = showLackBalanceDialog(activity, source)

    override fun openPay(activity: Activity?, source: String) = showLackBalanceDialog(activity, source)

    override fun showPayDialog(activity: Activity?, source: String) = showLackBalanceDialog(activity, source)

    /**
     * This overload bypasses the source-based flow and opens the evaluate dialogs, which use the
     * call recharge list.
     */
    override fun showPayDialog(activity: Activity?, targetAvatar: String?, onPaySuccess: () -> Unit) =
        showEvaluateRechargeDialog(activity, targetAvatar, onPaySuccess)

    override fun showLackBalanceDialogFromDialog(activity: Activity?, dialog: Dialog, source: String) {
        if (activity == null || activity.isDestroyed) return
        // Without a window there is no decor view to host the pay views, so the flow stops before
        // fetching.
        if (dialog.window == null) return
        activity.window.decorView.launchInView {
            val choices = fetchRechargeChoices()
            if (choices != null) {
                val firstChoice = choices.firstOrNull { it.once == 1 } // 首充项
                if (firstChoice != null) {
                    FirstPayDialog(source, firstChoice)
                        .setOnPayResult {
                            if (it) {
                                // The pay views are placed into the host dialog's decor view, cast
                                // to ViewGroup, rather than shown through showInActivity.
                                PayDialog(source).showInContainer(activity, dialog.window!!.decorView as ViewGroup)
                            }
                        }
                        .showInContainer(activity, dialog.window!!.decorView as ViewGroup)
                } else {
                    PayDialog(source, choices).showInContainer(activity, dialog.window!!.decorView as ViewGroup)
                }
            }
        }
    }

    /**
     * Loads the general recharge list and returns it only when the response succeeds and its body
     * is a List; otherwise it returns null.
     */
    private suspend fun fetchRechargeChoices(): List<RechargeItemModel>? {
        val response = try {
            CheeseRepository.fetchRechargeItems2().also {
                // A 401 response is passed to AuthManager but still continues as a failed
                // response, so the method returns null.
                if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AuthManager.handleUnauthorized()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // The message is chosen by exception type; SocketTimeoutException must be tested
            // before IOException because it is a subclass of it.
            val errorMsg = when (exception) {
                is HttpException -> {
                    if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) "登录超时，请重新授权登录" else "${exception.code()} ${exception.message()}"
                }
                is SocketTimeoutException -> {
                    "请求超时，请检查网络连接"
                }
                is IOException -> {
                    "请求失败，请检查网络连接"
                }
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                    "请求数据异常，请稍后再试"
                }
                else -> {
                    "网络异常"
                }
            }
            // The message is wrapped as a synthetic 400 response so that both thrown exceptions
            // and HTTP failures go through the parsing below. A timeout body is plain text without
            // a leading {, so it yields the pair (400, timeout message).
            Response.error<Any>(HttpURLConnection.HTTP_BAD_REQUEST,
                ResponseBody
                    .create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
        }
        val pair: Pair<Int, String?>? = if (response.isSuccessful) {
            // The is List<*> check guards the unchecked cast; the element types are not checked
            // here.
            if (response.body() is List<*>) {
                @Suppress("UNCHECKED_CAST")
                return response.body() as List<RechargeItemModel>
            }
            null
        } else {
            null
        } ?: ((response.errorBody()?.string()).let {
            if (it.isNullOrEmpty()) {
                Pair(response.code(), "网络错误")
            } else if (it.startsWith("{")) {
                try {
                    val jsonObject = JSONObject(it)
                    Pair(jsonObject.optInt("code"), jsonObject.optString("msg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(response.code(), it)
                }
            } else {
                Pair(response.code(), it)
            }
        })
        pair?.let { (code, msg) ->

        }
        // Every path that did not return a list ends here, so callers treat null as show nothing.
        return null
    }

    /**
     * Same flow as fetchRechargeChoices but uses fetchRechargeItems3; the call and evaluate
     * dialogs use it.
     */
    private suspend fun fetchCallRechargeChoices(): List<RechargeItemModel>? {
        val response = try {
            CheeseRepository.fetchRechargeItems3().also {
                if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AuthManager.handleUnauthorized()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            val errorMsg = when (exception) {
                is HttpException -> {
                    if (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED) "登录超时，请重新授权登录" else "${exception.code()} ${exception.message()}"
                }
                is SocketTimeoutException -> {
                    "请求超时，请检查网络连接"
                }
                is IOException -> {
                    "请求失败，请检查网络连接"
                }
                is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                    "请求数据异常，请稍后再试"
                }
                else -> {
                    "网络异常"
                }
            }
            Response.error<Any>(HttpURLConnection.HTTP_BAD_REQUEST,
                ResponseBody
                    .create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
        }
        val pair: Pair<Int, String?>? = if (response.isSuccessful) {
            if (response.body() is List<*>) {
                @Suppress("UNCHECKED_CAST")
                return response.body() as List<RechargeItemModel>
            }
            null
        } else {
            null
        } ?: ((response.errorBody()?.string()).let {
            if (it.isNullOrEmpty()) {
                Pair(response.code(), "网络错误")
            } else if (it.startsWith("{")) {
                try {
                    val jsonObject = JSONObject(it)
                    Pair(jsonObject.optInt("code"), jsonObject.optString("msg"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(response.code(), it)
                }
            } else {
                Pair(response.code(), it)
            }
        })
        pair?.let { (code, msg) ->

        }
        return null
    }

    override fun showCallRechargeDialog(activity: Activity?, htmlText: String?, showCloseIcon: Boolean) {
        if (activity == null || activity.isDestroyed) return
        activity.window.decorView.launchInView {
            val choices = fetchCallRechargeChoices()
            if (choices != null) {
                val firstChoice = choices.firstOrNull { it.once == 1 } // 首充项
                if (firstChoice != null) {
                    // Call dialogs get an empty source string and take the HTML text and
                    // close-icon flag unchanged.
                    CallFirstPayDialog("", firstChoice, htmlText, showCloseIcon)
                        .showInActivity(activity)
                } else {
                    CallRechargeDialog("", choices, htmlText, showCloseIcon)
                        .showInActivity(activity)
                }
            }
        }
    }

    override fun showEvaluateRechargeDialog(activity: Activity?, targetAvatar: String?, onPaySuccess: () -> Unit) {
        if (activity == null || activity.isDestroyed) return
        activity.window.decorView.launchInView {
            val choices = fetchCallRechargeChoices()
            if (choices != null) {
                val firstChoice = choices.firstOrNull { it.once == 1 } // 首充项
                if (firstChoice != null) {
                    // onPaySuccess is handed to whichever dialog opens; if the fetch yields null,
                    // this method never invokes it.
                    EvaluateFirstPayDialog("", firstChoice, targetAvatar, onPaySuccess)
                        .showInActivity(activity)
                } else {
                    EvaluateRechargeDialog("", choices, targetAvatar, onPaySuccess)
                        .showInActivity(activity)
                }
            }
        }
    }

}
