/*
 * Waits out a gift's display time, then clears viewModel.sendGift; a null model clears it at once.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.model.CustomSendGiftModel
import kotlinx.coroutines.delay

/**
 * 礼物展示延迟逻辑
 */
internal suspend fun sendGiftDelayCoroutine(model: CustomSendGiftModel?, viewModel: MessageViewModel){
    model?.let {
        // showStep is in seconds: 3 gives a 3000 ms delay.
        val time = it.showStep * 1000L
        delay(time)
    }
    viewModel.sendGift.value = null

    if (viewModel.busy.value!!) {
        viewModel.busy.value = true
    }
}
