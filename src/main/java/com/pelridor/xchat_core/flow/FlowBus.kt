/*
 * Routes typed events from senders to lifecycle-bound observers through a lazily created ViewModel
 * singleton that holds one SharedFlow-backed Event per key. with() creates or returns the Event
 * under the instance lock. send emits into its flow, and observe collects that flow in the owner's
 * lifecycleScope. When an observing owner is destroyed, the Event is removed from its map if no
 * collectors remain and the map still holds that same Event.
 */
package com.pelridor.xchat_core.flow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast

import com.qualerix.library_utils.log.LogUtil

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowBus internal constructor() : ViewModel() {
    /**
     * Non-sticky and sticky events live in separate maps, so the same key can name two distinct
     * Events.
     */
    private val events: MutableMap<String, Event<*>> = mutableMapOf()
    private val stickyEvents: MutableMap<String, Event<*>> = mutableMapOf()

    companion object {
        private const val TAG = "FlowBus"

        @JvmStatic
        val instance: FlowBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FlowBus()
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> with(key: String): Event<T> {
            // The returned Event is cast to T unchecked, so callers that use one key with
            // different types share one flow.
            return instance.with<Any>(key) as Event<T>
        }

        fun with(key: String, sticky: Boolean = false): Event<Any> {
            @Suppress("UNCHECKED_CAST")
            return instance.with<Any>(key, sticky) as Event<Any>
        }
    }

    fun <T> with(key: String): Event<T> {
        return with(key, false)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, sticky: Boolean): Event<T> {
        val listEvents: MutableMap<String, Event<*>> = if (sticky) stickyEvents else events
        // The first Event made for a key is kept, and later calls with the same key and stickiness
        // return that same object whatever T they ask for.
        if (!listEvents.containsKey(key)) {
            listEvents[key] = Event<T>(key, sticky)
        }
        return listEvents[key] as Event<T>
    }

    class Event<T>(private val key: String, private val sticky: Boolean) {
        /**
         * Replay 1 gives each new collector of a sticky Event its latest value, and the unbounded
         * extra buffer keeps emit from suspending on slow collectors.
         */
        private val _events = MutableSharedFlow<T>(
            replay = if (sticky) 1 else 0,
            extraBufferCapacity = Int.MAX_VALUE,
        )
        val events = _events.asSharedFlow()

        fun observe(
            lifecycleOwner: LifecycleOwner,
            action: (t: T) -> Unit
        ) {
            observe(lifecycleOwner, Dispatchers.Main.immediate, Lifecycle.State.STARTED, action)
        }

        fun observeForever(
            lifecycleOwner: LifecycleOwner,
            dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
            action: (t: T) -> Unit
        ) {
            // Unlike observe, collection here runs from launch until the owner's scope is
            // cancelled, whether or not the owner is started.
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    LogUtil.d(TAG, "EventBus.onDestroy:remove key=$key")
                    // Drops this event's own entry once nothing collects. A later with() then builds
                    // a fresh Event, which senders holding the old one do not reach.
                    synchronized(instance) {
                        val map = if (sticky) instance.stickyEvents else instance.events
                        if (_events.subscriptionCount.value <= 0 && map[key] === this@Event) {
                            map.remove(key)
                        }
                    }
                }
            })
            lifecycleOwner.lifecycleScope.launch(dispatcher) {
                events.collect {
                    try {
                        action(it)
                    } catch (e: Exception) {
                        LogUtil.d(TAG, "ker=$key , error=${e.message}")
                    }
                }
            }
        }

        fun observe(
            lifecycleOwner: LifecycleOwner,
            dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
            minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
            action: (t: T) -> Unit
        ) {
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    LogUtil.d(TAG, "EventBus.onDestroy:remove key=$key")
                    synchronized(instance) {
                        val map = if (sticky) instance.stickyEvents else instance.events
                        // The identity check stops this observer from dropping a newer Event that
                        // was created for the same key after an earlier removal.
                        if (_events.subscriptionCount.value <= 0 && map[key] === this@Event) {
                            map.remove(key)
                        }
                    }
                }
            })
            lifecycleOwner.lifecycleScope.launch(dispatcher) {
                // whenStateAtLeast pauses the block while the owner is below minActiveState, which
                // defaults to STARTED, and cancels the block when the owner is destroyed.
                lifecycleOwner.lifecycle.whenStateAtLeast(minActiveState) {
                    events.collect {
                        try {
                            action(it)
                        } catch (e: Exception) {
                            LogUtil.d(TAG, "ker=$key , error=${e.message}")
                        }
                    }
                }
            }
        }

        fun send(event: T, lifecycleCoroutineScope: LifecycleCoroutineScope) {
            // These overloads fire and forget: the emit runs in a coroutine of the given scope, so
            // it never happens if that scope is already cancelled.
            lifecycleCoroutineScope.launch {
                _events.emit(event)
            }
        }

        fun send(event: T, lifecycleOwner: LifecycleOwner) {
            lifecycleOwner.lifecycleScope.launch {
                _events.emit(event)
            }
        }

        /**
         * This form switches to the dispatcher before emitting and returns once emit completes,
         * which with the unbounded buffer does not wait for collectors.
         */
        suspend fun send(event: T, dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate) =
            withContext(dispatcher) {
                _events.emit(event)
            }
    }
}
