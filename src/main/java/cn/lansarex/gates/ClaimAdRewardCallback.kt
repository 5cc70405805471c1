/*
 * Used by claimAdRewardCoroutine to resume its caller with 0 once the shown ad reports a reward;
 * the model is not read.
 */
package cn.lansarex.gates

import cn.lansarex.commlib.arouter.IDalsaLiaService
import cn.lansarex.commlib.model.AdRewardModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 激励广告回调
 */
class ClaimAdRewardCallback(private val continuation: CancellableContinuation<Int>) : IDalsaLiaService.OnRewardListener {
    override fun onReward(model: AdRewardModel?) {
        continuation.resume(0)
    }
}
