/*
 * Shows the contact web page or reports the service unavailable, depending on the contact
 * configured for the current user's gender.
 */
package cn.lansarex.minemodule.viewModels

import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.ServiceHelper
import cn.lansarex.gates.web.IWebService
import com.alibaba.android.arouter.launcher.ARouter

object TopMoreContact {

    suspend fun run() {
        val config = AppMemory.getApolloBasicConfig()
        // Any gender other than Man uses the girl entry.
        val contact = if (UserManager.getInstance().gender == Gender.Man.gender) {
            config?.chatContact?.boy
        } else {
            config?.chatContact?.girl
        }
        // Only type 2 opens the web page; a null config or entry, or any other type, calls
        // notifyUnavailable.
        if (contact?.type == 2) {
            ARouter.getInstance()
                .navigation(IWebService::class.java)?.showWebViewWithUrl(
                    WebUrls.contactUrl("站内咨询")
                )
        } else {
            ServiceHelper.notifyUnavailable()
        }
    }
}
