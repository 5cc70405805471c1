/*
 * Handles custom chat messages of type rechargeSendVipReward. It parses their data into a
 * RechargeVipSendModel and shows a RechargeVipDialog on the last non-web activity in the stack.
 * Other types return false and are left unclaimed.
 */
package cn.lansarex.pay.provider

import android.net.Uri
import cn.lansarex.commlib.model.RechargeVipSendModel
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.web.IWebService
import cn.lansarex.pay.ui.RechargeVipDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.data.GsonHolder

class RechargeMessageListener : IChatService.MessageReceiveListener {
    override fun onMessageReceived(conversationId: String?, uri: Uri) {
        // DO NOTHING
    }

    override fun onCustomMessage(userId: String?, tid: String?, customType: String?, customData: JsonElement?, customText: String, customBody: JsonObject): Boolean {
        when (customType) {
            "rechargeSendVipReward" -> {
                customData?.let {
                    val model: RechargeVipSendModel? = try {
                        // A parse failure is logged and yields null, so no dialog opens but the
                        // message still counts as handled.
                        GsonHolder.gson.fromJson<RechargeVipSendModel>(it,
                            RechargeVipSendTypeToken().type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    // The stack list is searched from its end. An activity is kept unless
                    // hasWebView returns true, so if the web service is missing, every activity
                    // passes.
                    model?.let { data ->
                        val activity = ActivityStack.instance().activities.reversed().firstOrNull { activity ->
                            // 过滤掉 Web 界面的 Activity
                            ARouter.getInstance()
                                .navigation(IWebService::class.java)?.hasWebView(activity)?.let { !it } != false
                        }
                        activity?.let {
                            RechargeVipDialog(data).showInActivity(it)
                        }
                    }
                }
                return true
            }
        }
        return false
    }
}
