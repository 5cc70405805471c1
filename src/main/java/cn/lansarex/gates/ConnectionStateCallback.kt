/*
 * Maps sign-in results onto a continuation: success resumes 0 and error resumes -1, each guarded
 * by isCompleted so a repeated callback cannot resume twice.
 */
package cn.lansarex.gates

import cn.lansarex.commlib.utils.SignInManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ConnectionStateCallback(private val continuation: CancellableContinuation<Int>) : SignInManager.SignInListener {
    override fun onAlreadySigned() {
    }

    override fun onSuccess() {
        if (!continuation.isCompleted) continuation.resume(0)
    }

    override fun onError() {
        if (!continuation.isCompleted) continuation.resume(-1)
    }
}
