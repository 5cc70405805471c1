/*
 * Wraps the Douyin, QQ and WeChat SDK callbacks as suspend functions. Douyin and WeChat results
 * arrive as events through a one-shot listener, which is unregistered on result, on cancellation
 * or when the send fails. QQ results come through QQListener, which resumes only while the
 * continuation is active. init must run first, because context backs both the Tencent instance and
 * the WeChat API. fetchQqUserInfo calls loginQq, which calls authorizeQq, and all three share the
 * lazily created Tencent instance that holds the openId and token.
 */
package cn.lansarex.share.provider

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.lansarex.cheese.BuildConfig
import cn.lansarex.cheese.login.event.WxCodeEvent
import cn.lansarex.commlib.model.ShareConfigInfo
import cn.lansarex.commlib.utils.AppInstallUtils
import cn.lansarex.gates.share.IShareService
import cn.lansarex.share.data.QQSuccessModel
import cn.lansarex.share.data.ShareResult
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.google.gson.Gson
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.data.LifecycleEventBus
import com.quavivex.base.log.AppLogger
import com.quavivex.base.net.ResponseResult
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * 分享与第三方登录：抖音分享、QQ 授权登录（openId、unionId、昵称头像）、微信授权码
 */
class ShareServiceImpl : IShareService {

    /**
     * The application context set by init. It is lateinit, so use before init throws.
     */
    private lateinit var context: Context
    private var tencent: Tencent? = null

    override fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Created on first use and then reused, so the openId and token stay on one instance.
     */
    private fun getTencent(): Tencent =
        tencent ?: Tencent.createInstance(BuildConfig.QQ_APP_ID, context).also { tencent = it }

    /**
     * 分享到抖音。请求发出后等 DouYinEntryActivity 发回的 douyinShare 事件；请求没发出（没装抖音）
     * 时直接返回失败
     */
    override suspend fun share(activity: Activity, lifecycle: Lifecycle, shareBean: ShareConfigInfo): ResponseResult<Boolean> =
        suspendCancellableCoroutine { continuation ->
            val listener = object : LifecycleEventBus.EventListener {
                override fun onEvent(action: String, data: Any?) {
                    // Unregisters on the first event, so each share resumes at most once.
                    LifecycleEventBus.unRegister(this)
                    val result = data as? ShareResult
                    if (!continuation.isActive) return
                    // A missing or foreign payload leaves errorCode null, and the call fails with
                    // -1.
                    if (result?.errorCode == 0) {
                        continuation.resume(ResponseResult(true))
                    } else {
                        continuation.resume(ResponseResult(result?.errorCode ?: -1, result?.errorMsg))
                    }
                }
            }
            LifecycleEventBus.register(lifecycle, listener, "douyinShare")
            continuation.invokeOnCancellation { LifecycleEventBus.unRegister(listener) }
            // On a false return the listener is removed and the call resumes with a failure at
            // once, without waiting for an event.
            if (!DouYinOpenApiFactory.create(activity).share(Share.Request())) {
                LifecycleEventBus.unRegister(listener)
                continuation.resume(ResponseResult(-1, "分享失败，请确认已安装抖音"))
            }
        }

    /**
     * QQ 登录授权；成功后 openId 与 token 记在 Tencent 实例上
     */
    override suspend fun authorizeQq(activity: Activity, lifecycle: Lifecycle): ResponseResult<Boolean> {
        if (!AppInstallUtils.isQQClientAvailable(activity)) {
            return ResponseResult(-1, "请安装QQ")
        }
        val tencent = getTencent()
        // 会话还有效时不再打开 QQ 登录页
        if (tencent.isSessionValid) return ResponseResult(true)
        // QQListener handles errors and cancels, so this listener only has to parse the success
        // response.
        return suspendCancellableCoroutine { continuation ->
            tencent.login(activity, "all", object : QQListener<Boolean>(continuation) {
                override fun onComplete(response: Any?) {
                    val text = response?.toString()
                    if (text.isNullOrEmpty()) {
                        finish(ResponseResult(-1, "返回为空,登录失败"))
                        return
                    }
                    // openid, access_token and expires_in are stored on the Tencent instance,
                    // where the later unionId and profile calls read them through qqToken.
                    val model = Gson().fromJson(text, QQSuccessModel::class.java)
                    tencent.setOpenId(model.openid)
                    tencent.setAccessToken(model.access_token, model.expires_in.toString())
                    finish(ResponseResult(true))
                }
            })
        }
    }

    /**
     * 微信授权码（code），由微信回调的 WXEntryActivity 以 WxCodeEvent 送回
     */
    override suspend fun fetchAccessToken(): ResponseResult<String?> {
        val api = WXAPIFactory.createWXAPI(context, BuildConfig.WX_APP_ID, false)
        // Checked before suspending, so a missing app fails without waiting.
        if (!api.isWXAppInstalled) {
            return ResponseResult(-1, "请先安装微信")
        }
        return suspendCancellableCoroutine { continuation ->
            val receiver = object {
                // The anonymous receiver has a @Subscribe method, so EventBus can register it. It
                // unregisters itself on the first code.
                @Subscribe
                fun onWxCode(event: WxCodeEvent) {
                    EventBus.getDefault().unregister(this)
                    if (continuation.isActive) continuation.resume(ResponseResult(event.code))
                }
            }
            EventBus.getDefault().register(receiver)
            continuation.invokeOnCancellation { EventBus.getDefault().unregister(receiver) }
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "none"
            // When the send fails no WxCodeEvent is expected, so the receiver is dropped and the
            // call resumes with a failure.
            if (!api.sendReq(req)) {
                EventBus.getDefault().unregister(receiver)
                continuation.resume(ResponseResult(-1, "微信授权失败"))
            }
        }
    }

    /**
     * QQ 授权后取 unionId，结果带 openId 与 unionId
     */
    override suspend fun loginQq(): ResponseResult<IShareService.QQLoginBean?> {
        // QQ 登录页从当前页面打开
        val activity = ActivityStack.getInstance().topActivity ?: return ResponseResult(-1, "登录失败")
        // The top activity must be a LifecycleOwner because authorizeQq takes a lifecycle.
        val lifecycle = (activity as? LifecycleOwner)?.lifecycle ?: return ResponseResult(-1, "登录失败")
        val authorized = authorizeQq(activity, lifecycle)
        // Any result other than true from authorizeQq passes its code and message through without
        // a bean.
        if (authorized.data != true) return ResponseResult(authorized.code, authorized.msg)
        val tencent = getTencent()
        return suspendCancellableCoroutine { continuation ->
            UnionInfo(context, tencent.qqToken).getUnionId(object : QQListener<IShareService.QQLoginBean?>(continuation) {
                override fun onComplete(response: Any?) {
                    // 没有 unionid 字段时当作失败
                    val unionId = (response as? JSONObject)?.optString("unionid")
                    if (unionId.isNullOrEmpty()) {
                        finish(ResponseResult(-1, "no unionId"))
                        return
                    }
                    // openId comes from the Tencent instance, set either by authorizeQq or by an
                    // earlier session that is still valid.
                    finish(ResponseResult(IShareService.QQLoginBean().apply {
                        this.unionId = unionId
                        this.openId = tencent.openId
                    }))
                }
            })
        }
    }

    /**
     * 在 [loginQq] 的结果上补上 QQ 昵称与头像；取资料失败时仍返回 openId 与 unionId
     */
    override suspend fun fetchQqUserInfo(): ResponseResult<IShareService.QQLoginBean?> {
        val login = loginQq()
        // A failed login is returned as is.
        val bean = login.data ?: return login
        return suspendCancellableCoroutine { continuation ->
            UserInfo(context, getTencent().qqToken).getUserInfo(object : QQListener<IShareService.QQLoginBean?>(continuation) {
                override fun onComplete(response: Any?) {
                    (response as? JSONObject)?.let {
                        bean.qqName = it.optString("nickname")
                        bean.qqAvatar = it.optString("figureurl_qq_2")
                    }
                    finish(ResponseResult(bean))
                }

                override fun onError(error: UiError?) {
                    finish(ResponseResult(bean))
                }

                override fun onCancel() {
                    finish(ResponseResult(bean))
                }
            })
        }
    }

    /**
     * QQ 回调转成一次结果：出错、取消都算失败
     */
    private abstract class QQListener<T>(
        private val continuation: CancellableContinuation<ResponseResult<T>>
    ) : IUiListener {

        /**
         * Resumes only while the continuation is active, so a late or repeated SDK callback after
         * cancellation or completion is dropped.
         */
        fun finish(result: ResponseResult<T>) {
            if (continuation.isActive) continuation.resume(result)
        }

        override fun onError(error: UiError?) {
            AppLogger.log("QQ onError $error")
            finish(ResponseResult(error?.errorCode ?: -1, error?.errorMessage))
        }

        override fun onCancel() {
            finish(ResponseResult(-1, "取消授权"))
        }

        /**
         * Warnings do not end the request.
         */
        override fun onWarning(code: Int) {
        }
    }
}
