/*
 * Suspends until a Lifecycle is at least STARTED and returns at once if it already is. Otherwise
 * it adds a StartObserver holding the continuation to the lifecycle, then removes that observer
 * however the wait ends.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

object LifecycleWaiter {

    suspend fun waitUntilStarted(lifecycle: Lifecycle) {

        if (lifecycle.currentState
                .isAtLeast(Lifecycle.State.STARTED)
        ) return

        var observer: LifecycleObserver? =
            null

        try {

            suspendCancellableCoroutine<Unit> { cont ->

                StartObserver(
                    cont
                )
                    .also {
                        observer = it
                    }
                    .let {
                        lifecycle.addObserver(
                            it
                        )
                    }
            }
        } finally {

            // The finally block runs on resume, exception or cancellation. It reads observer,
            // which is set inside the suspend block and is null if no observer was made.
            observer?.let {
                lifecycle.removeObserver(
                    it
                )
            }
        }
    }
}
