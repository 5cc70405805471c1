package com.quavivex.base.data

/**
 * 交给 TaskExecutor 依次执行的任务
 */
interface ExecutableTask {

    /**
     * 为 false 时任务被跳过
     */
    fun isValid(): Boolean = isEnabled()

    fun isEnabled(): Boolean = true

    /**
     * 返回执行结果，1 表示完成，-1 表示失败
     */
    suspend fun execute(): Int
}
