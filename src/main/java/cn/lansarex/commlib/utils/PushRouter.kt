/*
 * Turns a push payload into a target page string and hands it to the jump board screen through
 * ARouter. For a JSON payload, msgTargetPage is used, and msgEvent when that is empty. Any other
 * payload is parsed by Gson as PushExtraModel and its text is used. When nothing usable is found,
 * every path falls back to the message tab address.
 */
package cn.lansarex.commlib.utils

import android.content.Context
import android.text.TextUtils
import cn.lansarex.commlib.model.PushExtraModel
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.quavivex.base.activity.AppContextHolder as AppContext
import com.quavivex.base.log.AppLogger
import org.json.JSONException
import org.json.JSONObject

object PushRouter {
     @JvmStatic
     fun openFromExtra(context: Context?, extra: Map<*, *>) {
         val extraJson = extra[""] as String?
        openPushTarget(context, extraJson)
    }

     @JvmStatic
     fun openPushTarget(context: Context?, extra: String?) {
         var msgTargetPage : String
         if (JsonValidator.isJson(extra)) {
            var targetPage: String? = null
            var msgEvent: String? = null
            try {
                val obj = JSONObject(extra)
                targetPage = obj.optString("msgTargetPage")
                // getString throws when msgEvent is absent. The catch then leaves msgEvent null,
                // while targetPage keeps the value already read.
                msgEvent = obj.getString("msgEvent")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (!TextUtils.isEmpty(targetPage)) {
                msgTargetPage = targetPage!!
            } else if (!TextUtils.isEmpty(msgEvent)) {
                msgTargetPage = msgEvent!!
            } else {
                msgTargetPage = "cheese://tab/message"
            }
        } else {
            val model = Gson().fromJson(extra, PushExtraModel::class.java)
            // A model that has an entity goes to the message tab even if it also has text.
            if (model == null || model.entity != null) {
                msgTargetPage = "cheese://tab/message"
            } else if (model.text == null || model.text.length == 0) {
                msgTargetPage = "cheese://tab/message"
            } else {
                msgTargetPage = model.text
            }
        }
        // Navigation uses the application context, not the context passed in. The callback only
        // logs the outcome of each navigation.
        ARouter.getInstance().build("/module_main/JumpBoardActivity").withString("data", msgTargetPage).navigation(
            AppContext.context, object : NavigationCallback {
                override fun onFound(postcard: Postcard) {
                    AppLogger.Log2.log("111")
                }

                override fun onLost(postcard: Postcard) {
                    AppLogger.Log2.log("222")
                }

                override fun onArrival(postcard: Postcard) {
                    AppLogger.Log2.log("333")
                }

                override fun onInterrupt(postcard: Postcard) {
                    AppLogger.Log2.log("444")
                }
            })
    }
}
