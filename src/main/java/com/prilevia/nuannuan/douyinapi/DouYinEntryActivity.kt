/*
 * Receives results coming back from the DouYin open SDK. onCreate builds the API object and passes
 * the launching intent to handleIntent with this activity as the handler, so its callbacks arrive
 * in onResp, onReq or onErrorIntent. Share and authorization responses become result objects
 * posted on LifecycleEventBus under the keys douyinShare and douyinAuth, after which the activity
 * closes.
 */
package com.prilevia.nuannuan.douyinapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import cn.lansarex.share.data.AuthResult
import cn.lansarex.share.data.ShareResult

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.quavivex.base.log.AppLogger
import com.quavivex.base.data.LifecycleEventBus

class DouYinEntryActivity : AppCompatActivity() , IApiEventHandler{
    private var douYinApi: DouYinOpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        douYinApi = DouYinOpenApiFactory.create(this)
        douYinApi?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        // Type 4 is cast to Share.Response and type 2 to Authorization.Response, while any other
        // type posts nothing.
        if (resp.type == 4) {
            val response = resp as Share.Response
            AppLogger.log("code = ${response.errorCode}  subCode = ${response.subErrorCode}  msg = ${response.errorMsg}")
            // orEmpty passes an empty string to ShareResult when the SDK gave no message.
            LifecycleEventBus.instance.post("douyinShare", ShareResult(response.errorCode, response.errorMsg.orEmpty()))
        } else if (resp.type == 2) {
            val response = resp as Authorization.Response
            // A non-null errorMsg is used as is. Only a null message is replaced by text chosen
            // from errorCode, for example -2 gives the cancelled-authorization text.
            val msg = response.errorMsg ?: when (response.errorCode) {
                -1 -> {
                    "未知错误"
                }
                -3 -> {
                    "发送失败"
                }
                -5 -> {
                    "文件解析错误"
                }
                -4 -> {
                    "获取权限失败"
                }
                -2 -> {
                    "取消授权"
                }
                0 -> {
                    "授权成功"
                }
                else -> {
                    // This branch is reached only with a null errorMsg, so code 7 yields "code:7".
                    response.errorMsg ?: "code:${response.errorCode}"
                }
            }
            AppLogger.log("code = ${response.errorCode}  subCode = ${response.authCode}  msg = ${response.errorMsg} state = ${response.state} permissions = ${response.grantedPermissions}")
            LifecycleEventBus.instance.post("douyinAuth", AuthResult(response.authCode.orEmpty(), response.grantedPermissions.orEmpty(), response.errorCode, msg))
        }
        // Runs for every response type, including ones that posted nothing.
        finish()
    }

    /**
     * Only shows a long toast, and unlike onResp it does not call finish.
     */
    override fun onErrorIntent(intent: Intent?) {

        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show()
    }

    override fun onReq(req: BaseReq?) {

    }
}
