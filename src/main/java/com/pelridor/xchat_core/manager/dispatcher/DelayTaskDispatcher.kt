/*
 * Runs queued tasks one at a time, each when the calling thread's Looper message queue goes idle.
 * launch registers a single IdleHandler that polls one task per idle pass and stays registered
 * while tasks remain. cancel unregisters it and drops pending tasks, and bindLifeLifecycle calls
 * cancel on destroy. The queue has no locking, so adding, launching and cancelling belong on the
 * same Looper thread.
 */
package com.pelridor.xchat_core.manager.dispatcher

import android.os.Looper
import android.os.MessageQueue

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.qualerix.library_utils.log.LogUtil

import java.util.LinkedList
import java.util.Queue

import kotlin.LazyThreadSafetyMode

object DelayTaskDispatcher {

    const val TAG = "DelayTaskDispatcher"

    private val _delayTasks: Queue<DelayTask> by lazy(LazyThreadSafetyMode.NONE) { LinkedList<DelayTask>() }

    private val _idleHandler by lazy {
        MessageQueue.IdleHandler {
            if (_delayTasks.size > 0) {
                // Only one task runs per idle pass, so pending messages are handled between tasks.
                _delayTasks.poll()?.run()
            }
            // Returning false unregisters the handler, so tasks added after the queue drains need
            // another launch.
            val result = !_delayTasks.isEmpty()
            LogUtil.d(TAG, "result : $result ; size : ${_delayTasks.size}")
            result
        }
    }

    @JvmStatic
    fun addDelayTask(task: DelayTask): DelayTaskDispatcher {
        _delayTasks.add(task)
        return this
    }

    @JvmStatic
    fun launch() {
        Looper.myQueue().addIdleHandler(_idleHandler)
    }

    @JvmStatic
    fun cancel() {
        val queue = Looper.myQueue()
        // Looper.myQueue is per thread, so this removes the handler only when called on the thread
        // that ran launch.
        queue.removeIdleHandler(_idleHandler)
        _delayTasks.clear()
    }

    @JvmStatic
    fun bindLifeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cancel()
            }
        })
    }
}
