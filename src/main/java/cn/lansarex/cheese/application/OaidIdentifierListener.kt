/*
 * Receives the identifier SDK's callback and resumes the waiting coroutine with the OAID, or with
 * null when no id supplier is given.
 */
package cn.lansarex.cheese.application

import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class OaidIdentifierListener(private val continuation: CancellableContinuation<String?>) : IIdentifierListener {
    override fun OnSupport(support: Boolean, ids: IdSupplier?) {
        val oaid = ids?.getOAID()
        continuation.resume(oaid)
    }
}
