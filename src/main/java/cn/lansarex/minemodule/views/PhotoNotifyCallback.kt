/*
 * Handles the result of the photo settings screen. On a successful return with a non-null Intent,
 * it copies the "showNotify" extra into photoNotify, using false when the extra is absent, and
 * writes the config back to the view model.
 */
package cn.lansarex.minemodule.views

import android.content.Intent
import cn.lansarex.minemodule.viewModels.SayHelloViewModel

internal class PhotoNotifyCallback(private val viewModel: SayHelloViewModel) : ((Boolean, Intent?) -> Unit) {
    override fun invoke(isOk: Boolean, data: Intent?) {
        if (isOk){
            val showNotify = data?.getBooleanExtra("showNotify", false)
            val sayHelloConfig = viewModel.sayHelloConfig.value
            if (showNotify != null) {
                sayHelloConfig?.photoNotify = showNotify
                viewModel.sayHelloConfig.value = sayHelloConfig
            }
        }
    }
}
