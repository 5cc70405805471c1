/*
 * Click handler that reads the basic config, picks its boy or girl contact entry by the user's
 * gender, and opens either a web page or customer service.
 */
package cn.lansarex.chat.im.message

import android.view.View

import androidx.lifecycle.viewModelScope

import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.commlib.utils.ServiceHelper
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.web.IWebService

import kotlinx.coroutines.launch

class ContactClickAction(private val fragment: MessageFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Runs in the view model's scope, so the work is cancelled along with the view model.
        fragment.viewModel.viewModelScope.launch {
            val model = AppMemory.getApolloBasicConfig()
            val type = if (UserManager.getInstance().gender == Gender.Man.gender) {
                model?.chatContact?.boy
            } else {
                model?.chatContact?.girl
            }
            // Only an entry with type 2 opens the web page; a missing config, a missing entry or
            // any other type falls back to customer service.
            if (type != null && type.type == 2) {
                // the web service is optional; the page is only opened when it is registered
                LinkHelper.navigation<IWebService>()?.showWebViewWithUrl(WebUrls.contactUrl("站内咨询"))
            } else {
                ServiceHelper.openCustomerService()
            }
        }
    }

}
