/*
 * Connects the app's push interface to TPNS. init must run first: start and bindAlias use the
 * stored context and do nothing without it, while stop uses the context it is given.
 */
package cn.lansarex.im_rtc.push

import android.content.Context
import cn.lansarex.commlib.utils.LogUtils
import cn.lansarex.gates.push.IPushService
import cn.lansarex.im_rtc.utils.TpnsUtil
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager

/**
 * 推送服务：在 TPNS 上以账号（当前用户 id 或给定别名）绑定本机，停止时解绑当前用户
 */
class PushServiceImpl : IPushService {

    private var context: Context? = null

    override fun init(context: Context) {
        // Keeps the application context rather than the caller's, so holding it does not keep an
        // activity alive.
        this.context = context.applicationContext
    }

    /**
     * 绑定当前登录用户；init 之前调用不做任何事
     */
    override fun start() {
        context?.let { TpnsUtil.tpnsBindUserId(it) }
    }

    override fun stop(context: Context) {
        TpnsUtil.tpnsUnBindUserId(context)
    }

    override fun bindAlias(alias: String) {
        val context = context ?: return
        // The alias is upserted as one account of type UNKNOWN. The outcome is only logged, so
        // callers are not told of a failure.
        val accounts = listOf(XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.value, alias))
        XGPushManager.upsertAccounts(context, accounts, object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                LogUtils.d("绑定别名成功:$alias")
            }

            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                LogUtils.d("绑定别名失败:$errCode $msg")
            }
        })
    }
}
