/*
 * Send results are either a shared success object or an error instance carrying a code and an
 * optional message.
 */
package com.quavivex.base.data

/**
 * 发送类请求的结果：成功，或带错误码和提示的失败
 */
sealed class ApiResult2 {

    object SendSuccess : ApiResult2()

    class ApiResultError(val code: Int, val msg: String?) : ApiResult2()
}
