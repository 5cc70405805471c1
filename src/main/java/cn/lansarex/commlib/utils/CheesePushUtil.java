/*
 * Turns a push payload's "ext" string into an in-app route and hands it to RouteUtil. A JSON
 * object payload is read for msgTargetPage first and msgEvent second, and a payload that is not a
 * JSON object, or yields neither value, routes to the message tab. The singleton holds no state,
 * so getInstance only shares one object.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.lansarex.commlib.model.PushExtraModel;

import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheesePushUtil {
    private static CheesePushUtil instance;

    /**
     * Double-checked lazy creation: the first caller builds the instance under the class lock,
     * later callers skip the lock.
     */
    public static CheesePushUtil getInstance() {
        if (instance == null) {
            synchronized (CheesePushUtil.class) {
                if (instance == null) {
                    instance = new CheesePushUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Reads "ext" from an untyped map; a value there that is not a String makes the cast throw
     * ClassCastException.
     */
    public void router(Context context, Map map) {
        String ext = (String) map.get("ext");
        router(context, ext);

    }

    public void router(Context context, String ext) {
        // Any ext that JsonUtil does not accept as a JSON object goes straight to the message tab.
        if (!JsonUtil.isJsonObject(ext)) {
            RouteUtil.getInstance().parseIntentUrl(context, "cheese://tab/message");
            return;
        }

        if (!TextUtils.isEmpty(ext)) {
            String msgTargetPage = null;
            String msgEvent = null;
            String msgEventUrl = null;
            try {

                // A missing msgTargetPage reads as empty; a missing msgEvent throws, which leaves
                // both event values null while a present msgTargetPage is still used.
                JSONObject jsonObject = new JSONObject(ext);
                msgTargetPage = jsonObject.optString("msgTargetPage");
                msgEventUrl = jsonObject.getString("msgEvent");
                msgEvent = jsonObject.getString("msgEvent");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(msgTargetPage)) { //优先msgTargetPage
                RouteUtil.getInstance().parseIntentUrl(context, msgTargetPage);
            } else if (!TextUtils.isEmpty(msgEventUrl)) { //其次msgEvent
                RouteUtil.getInstance().parseIntentUrl(context, msgEventUrl);
            } else if (!TextUtils.isEmpty(msgEvent)) { //其次msgEvent
                RouteUtil.getInstance().parseIntentUrl(context, msgEventUrl);
            }else{  //都为空直接消息
                RouteUtil.getInstance().parseIntentUrl(context, "cheese://tab/message");
            }

        } else {
            PushExtraModel pushExtraModel = new Gson().fromJson(ext, PushExtraModel.class);
            if (pushExtraModel.entity == null) {
                RouteUtil.getInstance().parseIntentUrl(context, pushExtraModel.text);
            } else {
                RouteUtil.getInstance().parseIntentUrl(context, "cheese://tab/message");
            }
        }
    }
}
