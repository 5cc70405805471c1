/*
 * Opens the recharge page in the web view activity route and resumes the continuation with 0 right
 * after navigation, without waiting for the page.
 */
package cn.lansarex.gates

import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.TextUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

suspend fun rechargePageCoroutine(from: String?, continuation: CancellableContinuation<Int>) {
    val config: ApolloBasicConfigModel? = AppMemory.getApolloBasicConfig()
    var rechargePageUrlSuffix = config?.rechargePageSuffix ?: "/account/rechargePage"
    var url = WebUrls.internalUrl + rechargePageUrlSuffix
    if (!from.isNullOrEmpty()) {
        // Example: suffix "/account/rechargePage" and from "vip" give
        // ".../account/rechargePage?source=vip"; a URL that already holds "?" gets "&source=vip"
        // instead. from is not encoded.
        url = if (url.contains("?")) "$url&source=$from" else "$url?source=$from"
    }
    ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity")
        .withString("webViewTitle", TextUtil.getExchangeLabel(WebUrls.rechargePageUrl))
        .withString("url", url).navigation()
    continuation.resume(0)
}
