/*
 * Forwards to TaskExecutor.submit, so tasks join the same main-thread queue.
 */
package com.quavivex.base.data

/**
 * Java 侧的任务提交入口，任务交给 TaskExecutor
 */
object TaskManager {

    @JvmStatic
    fun addTask(task: ExecutableTask) = TaskExecutor.submit(task)
}
