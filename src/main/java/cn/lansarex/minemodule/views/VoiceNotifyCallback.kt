/*
 * Handles the result of the voice recording screen. Unlike the text and photo handlers, it reads
 * the "modifyNotify" extra, defaulting to false, into voiceNotify. It does nothing when the result
 * failed or carried no Intent.
 */
package cn.lansarex.minemodule.views

import android.content.Intent
import cn.lansarex.minemodule.viewModels.SayHelloViewModel

internal class VoiceNotifyCallback(private val viewModel: SayHelloViewModel) : ((Boolean, Intent?) -> Unit) {
    override fun invoke(isOk: Boolean, data: Intent?) {
        if (isOk){
            val modifyAudioNotify = data?.getBooleanExtra("modifyNotify", false)
            val sayHelloConfig = viewModel.sayHelloConfig.value
            if (modifyAudioNotify != null) {
                sayHelloConfig?.voiceNotify = modifyAudioNotify
                viewModel.sayHelloConfig.value = sayHelloConfig
            }
        }
    }
}
