/*
 * Runs ExecutableTask instances one at a time on the main thread. submit only enqueues inside a
 * main-dispatcher coroutine. The running flag is read and written only on the main thread, so the
 * first submitter drains the queue while later submissions just enqueue. Because execute suspends,
 * a task submitted during it is picked up by the same loop afterward.
 */
package com.quavivex.base.data

import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 任务队列：提交的任务在主线程协程中按提交顺序逐个执行，前一个 execute 返回后才开始下一个
 */
object TaskExecutor {

    private val scope = MainScope()
    private val queue = LinkedList<ExecutableTask>()
    private var running = false

    @JvmStatic
    fun submit(task: ExecutableTask) {
        scope.launch(Dispatchers.Main) {
            queue.add(task)
            if (!running) runQueue()
        }
    }

    @JvmStatic
    fun execute(task: ExecutableTask) = submit(task)

    @JvmStatic
    fun dispatch(task: ExecutableTask) = submit(task)

    @JvmStatic
    fun add(task: ExecutableTask) = submit(task)

    @JvmStatic
    fun addTask(task: ExecutableTask) = submit(task)

    private suspend fun runQueue() {
        running = true
        try {
            while (queue.isNotEmpty()) {
                val task = queue.poll() ?: break
                // A task that is not valid is dropped, not requeued.
                if (!task.isValid()) continue
                try {
                    // The returned code is ignored. An exception is printed and the loop moves on
                    // to the next task.
                    task.execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } finally {
            running = false
        }
    }
}
