package cn.lansarex.gates

import android.app.Activity
import cn.lansarex.commlib.routermatch.IMatchCallService
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// Resumes the continuation with 0 when the match call succeeded, -1 otherwise.
internal suspend fun ChatStartGate.matchCallCoroutine(lastActivity: Activity, source: Int?, continuation: CancellableContinuation<Int>){
    // The Boolean result of startMatch: true resumes with 0, and false resumes with -1.
    val matchCallService = ARouter.getInstance().navigation(IMatchCallService::class.java)
    val booleanValue = matchCallService.startMatch(lastActivity, 3, source)
    continuation.resume(
        if (booleanValue) 0 else -1
    )
}
