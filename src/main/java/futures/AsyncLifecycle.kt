/*
 * Contract for a component that starts and stops asynchronously, with each call returning a
 * ListenableFuture<Void>.
 */
package futures

import com.google.common.util.concurrent.ListenableFuture

interface AsyncLifecycle {

    fun start(): ListenableFuture<Void>

    fun stop(): ListenableFuture<Void>
}
